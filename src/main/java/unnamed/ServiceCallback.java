/*
 * Lifecycle reporter with priority 4. It calls onStart on the fragment delegate of the map
 * lifecycle delegate stored in the helper's content.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class ServiceCallback implements Reporter {
    public final MapLifecycleHelper helper;

    public ServiceCallback(MapLifecycleHelper mapLifecycleHelper) {
        this.helper = mapLifecycleHelper;
    }

    @Override
    public final void report(Callback2 lifecycleCallback) {
        MapHostView.MapLifecycleDelegate mapLifecycleDelegate = (MapHostView.MapLifecycleDelegate) this.helper.content;
        // Throws NullPointerException when content is null. A null passes the cast above
        // unchanged.
        Objects.requireNonNull(mapLifecycleDelegate);
        try {
            mapLifecycleDelegate.fragmentDelegate.onStart();
        } catch (RemoteException e) {
            // The remote failure is rethrown unchecked, because report declares no checked
            // exceptions.
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final int getPriority() {
        return 4;
    }
}
