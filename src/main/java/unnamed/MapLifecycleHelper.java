/*
 * Queues callbacks until the map content exists, merges any saved-state bundles, and starts
 * creating the Google Maps view delegate. It also builds an error view for when Google Play
 * services is unavailable. The helper assumes the concrete object is a MapHostView.MapState, whose
 * initializer, listeners and options it drives directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

public abstract class MapLifecycleHelper<T extends Callback2> {
    public Bundle savedState;

    public LinkedList<Reporter> pendingCallbacks;

    public T content;

    public final LifecycleDelegate<T> lifecycleDelegate = new LifecycleDelegate<>(this);

    /**
     * Builds a vertical layout with the Play services error text and, only when the error can be
     * resolved, a button that starts the resolution intent; -2 is WRAP_CONTENT.
     */
    public static void showGooglePlayError(FrameLayout view) {
        com.google.android.gms.common.GoogleApiAvailability googleApi = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        Context context = view.getContext();
        int errorCode = googleApi.isGooglePlayServicesAvailable(context);
        String errorString = GoogleApiErrors.getErrorString(context, errorCode);
        String errorMessage = GoogleApiErrors.getErrorMessage(context, errorCode);

        LinearLayout container = new LinearLayout(view.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        view.addView(container);

        TextView errorText = new TextView(view.getContext());
        errorText.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        errorText.setText(errorString);
        container.addView(errorText);

        Intent intent = googleApi.getErrorResolutionIntent(context, errorCode, null);
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(errorMessage);
            container.addView(button);
            button.setOnClickListener(new ResolveClickListener(context, intent));
        }
    }


    /**
     * Pops callbacks from the tail while their priority is at least boundary, stopping at the
     * first lower one; pendingCallbacks must already exist.
     */
    public final void removePendingAbove(int boundary) {
        while (!pendingCallbacks.isEmpty() && pendingCallbacks.getLast().getPriority() >= boundary)
            pendingCallbacks.removeLast();
    }

    public final void addPendingCallback(Bundle bundle, Reporter callback) {
        // Once content exists, the callback runs at once and nothing is queued.
        if (content != null) {
            callback.report(content);
            return;
        }

        if (pendingCallbacks == null) {
            pendingCallbacks = new LinkedList<>();
        }

        pendingCallbacks.add(callback);

        // add saved state
        if (bundle != null) {
            // The first bundle is cloned so later changes by the caller do not alter it; later
            // bundles are merged in, and a repeated key takes the newer value.
            if (savedState == null) {
                savedState = (Bundle) bundle.clone();
            } else {
                savedState.putAll(bundle);
            }
        }

        // try delegated init
        LifecycleDelegate<T> typedDelegate = this.lifecycleDelegate;
        // This cast holds only when the concrete subclass is MapHostView.MapState.
        MapHostView.MapState host = (MapHostView.MapState)MapLifecycleHelper.this;
        host.initializer = (LifecycleDelegate)typedDelegate;
        // Creation is attempted only while there is no content, so a second call does not build a
        // second delegate.
        if (typedDelegate != null && host.content == null) {
            try {
                // The maps library is initialised before its creator is fetched.
                MapsBootstrap.initialize(host.context);
                MapCreator creator = CreatorLoader.getCreator(host.context);
                MapFragmentDelegate gmapsDelegate = creator.newMapViewDelegate(new BinderWrapper<>(host.context), host.options);
                if (gmapsDelegate != null) {
                    host.initializer.setDelegate(new MapHostView.MapLifecycleDelegate(host.container, gmapsDelegate));
                    // Asks for the map for each listener queued before the delegate existed, then clears them so they
                    // are not replayed.
                    for (OnMapReadyListener event : host.listeners) {
                        host.content.getMapAsync(event);
                    }
                    host.listeners.clear();
                }
            } catch (RemoteException rex) {
                // Remote failures are rethrown unchecked.
                throw new MapRuntimeException(rex);
            }
        }
    }
}
