// Stand-in for Play services' lifecycle fragment: the helpers kept by name, started and stopped
// with the activity that holds the fragment.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LifecycleFragment {
    public final Map<String, LifecycleHelper> callbacks = new LinkedHashMap<>();
    public boolean started;

    public synchronized void addCallback(String name, LifecycleHelper callback) {
        if (callbacks.containsKey(name)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + name + " already added to this fragment.");
        }
        callbacks.put(name, callback);
        if (started) {
            callback.onStart();
        }
    }

    public synchronized void onStart() {
        started = true;
        for (LifecycleHelper callback : callbacks.values()) {
            callback.onStart();
        }
    }

    public synchronized void onStop() {
        started = false;
        for (LifecycleHelper callback : callbacks.values()) {
            callback.onStop();
        }
    }
}
