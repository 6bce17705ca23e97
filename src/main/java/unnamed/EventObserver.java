package unnamed;

import androidx.lifecycle.LifecycleEventObserver;

/**
 * Other name of androidx LifecycleEventObserver: told of each lifecycle event of its owner.
 */
public interface EventObserver extends LifecycleEventObserver {
}
