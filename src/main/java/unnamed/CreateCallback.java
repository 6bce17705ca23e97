package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

/**
 * Creates the map view's delegate with the saved state, then puts the module's view into the map
 * host (queued until the delegate exists; dropped by a destroy before).
 */
public final class CreateCallback implements Reporter {
    public final MapLifecycleHelper helper;
    public final Bundle savedState;

    public CreateCallback(MapLifecycleHelper helper, Bundle savedState) {
        this.helper = helper;
        this.savedState = savedState;
    }

    @Override
    public void report(Callback2 callback) {
        MapHostView.MapLifecycleDelegate delegate = (MapHostView.MapLifecycleDelegate) helper.content;
        try {
            Bundle state = new Bundle();
            if (savedState != null) {
                BundleUtils.transfer(savedState, state);
            }
            delegate.fragmentDelegate.onCreate(state);
            delegate.view = (View) BinderWrapper.unwrap(delegate.fragmentDelegate.getView());
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
        delegate.container.removeAllViews();
        delegate.container.addView(delegate.view);
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
