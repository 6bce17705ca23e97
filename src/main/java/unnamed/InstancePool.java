package unnamed;

import androidx.core.util.Pools;

/**
 * A pool of reusable instances (AndroidX Pools.Pool): acquire takes one, release gives it back.
 */
public interface InstancePool<T> extends Pools.Pool<T> {
}
