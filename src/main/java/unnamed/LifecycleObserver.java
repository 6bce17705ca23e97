package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Told when the image loads' host starts, stops or is destroyed (served Glide's LifecycleListener).
 */
public interface LifecycleObserver extends LifecycleListener {
}
