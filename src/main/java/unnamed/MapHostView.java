/*
 * A FrameLayout that hosts a map. It keeps a MapState built from GoogleMapOptions parsed from the
 * layout attributes. saveState routes instance state to the live map delegate when one exists, and
 * otherwise falls back to the bundle that MapState holds. MapLifecycleDelegate wraps the remote
 * fragment delegate and turns RemoteException into the unchecked MapRuntimeException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MapHostView extends FrameLayout {
    public final MapState delegate;

    public MapHostView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);

        // The map options are read from the view's layout attributes, and the view is made
        // clickable so it takes touch clicks.
        delegate = new MapState(this, paramContext, GoogleMapOptions.createFromAttributes(paramContext, paramAttributeSet));
        setClickable(true);
    }

    /**
     * With a live delegate, the state goes through a fresh Bundle: BundleUtils.transfer moves it
     * in, the remote fragment delegate writes to it, and it is moved back. Without a delegate, any
     * savedState is merged in instead, and nothing is written when that is null too.
     */
    public final void saveState(Bundle bundle) {
        MapLifecycleDelegate content = delegate.content;
        if (content != null) {
            try {
                Bundle bundle2 = new Bundle();
                BundleUtils.transfer(bundle, bundle2);
                content.fragmentDelegate.onSaveInstanceState(bundle2);
                BundleUtils.transfer(bundle2, bundle);
                return;
            } catch (RemoteException e) {
                // A remote failure while saving state is rethrown as an unchecked
                // MapRuntimeException.
                throw new MapRuntimeException(e);
            }
        }
        Bundle bundle3 = delegate.savedState;
        if (bundle3 != null) {
            bundle.putAll(bundle3);
        }
    }

    /**
     * Does the same setup as the two-argument constructor, but also passes a default style
     * attribute.
     */
    public MapHostView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);

        delegate = new MapState(this, paramContext, GoogleMapOptions.createFromAttributes(paramContext, paramAttributeSet));
        setClickable(true);
    }

    /**
     * Holds the host container, the context and the map options. listeners collects map-ready
     * callbacks, and initializer holds the delegate-created listener.
     */
    public static final class MapState extends MapLifecycleHelper<MapLifecycleDelegate> {
        public DelegateCreatedListener<MapLifecycleDelegate> initializer;
        public final List<OnMapReadyListener> listeners = new ArrayList<>();
        public final ViewGroup container;
        public final Context context;
        public final GoogleMapOptions options;

        public MapState(ViewGroup container, Context context, GoogleMapOptions options) {
            this.container = container;
            this.context = context;
            this.options = options;
        }
    }

    public static final class MapLifecycleDelegate implements Callback2 {
        public final ViewGroup container;
        public final MapFragmentDelegate fragmentDelegate;
        public View view;

        public MapLifecycleDelegate(ViewGroup container, MapFragmentDelegate fragmentDelegate) {
            this.fragmentDelegate = fragmentDelegate;
            // The container must be non-null. fragmentDelegate is stored without a check.
            Objects.requireNonNull(container, "null reference");
            this.container = container;
        }

        /**
         * The listener is wrapped in a RemoteMapReadyCallback for the remote call, and a
         * RemoteException becomes a MapRuntimeException.
         */
        public final void getMapAsync(OnMapReadyListener callback) {
            try {
                this.fragmentDelegate.getMapAsync(new RemoteMapReadyCallback(callback));
            } catch (RemoteException e) {
                throw new MapRuntimeException(e);
            }
        }
    }
}
