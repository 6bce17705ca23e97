package unnamed;

import androidx.lifecycle.LifecycleEventObserver;

/**
 * Other name of androidx LifecycleEventObserver (FragmentServiceMapDelegate, the Google Pay
 * delegate): told of each lifecycle event of its owner.
 */
public interface ComponentStateObserver extends LifecycleEventObserver {
}
