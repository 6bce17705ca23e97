/*
 * Relays start, stop and destroy to weakly held lifecycle observers, and remembers the last state
 * so that an observer added later is told it at once. Once set, destroyed is never cleared, while
 * started flips with onStart and onStop.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleListenerSet implements LifecycleListener {
  public boolean started;
  public boolean destroyed;
  /**
   * Backed by a WeakHashMap, so an observer that nothing else strongly references can drop out
   * without a call to removeListener.
   */
  public final Set<LifecycleObserver> listeners =
      Collections.newSetFromMap(new WeakHashMap<LifecycleObserver, Boolean>());

  @Override
  public void removeListener(LifecycleObserver listener) {
    listeners.remove(listener);
  }

  @Override
  public void addListener(LifecycleObserver listener) {
    listeners.add(listener);
    // Destroyed outranks started, and a listener added before any onStart is sent onStop.
    if (destroyed) {
      listener.onDestroy();
    } else if (started) {
      listener.onStart();
    } else {
      listener.onStop();
    }
  }

  /** Marks the lifecycle destroyed and notifies every listener. */
  public void onDestroy() {
    destroyed = true;
    for (LifecycleObserver lifecycleObserver : CollectionUtils.copy(listeners)) {
      lifecycleObserver.onDestroy();
    }
  }

  /** Marks the lifecycle started and notifies every listener. */
  public void onStart() {
    started = true;
    for (LifecycleObserver lifecycleObserver : CollectionUtils.copy(listeners)) {
      lifecycleObserver.onStart();
    }
  }

  /** Marks the lifecycle stopped and notifies every listener. */
  public void onStop() {
    // Only started is cleared here; destroyed keeps its value.
    started = false;
    for (LifecycleObserver lifecycleObserver : CollectionUtils.copy(listeners)) {
      lifecycleObserver.onStop();
    }
  }
}
