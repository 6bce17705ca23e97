package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Every a(LatLng) call runs the callback; the coordinate is discarded.
 */
public final class MapLoadedListener implements wt1.c {
    public final Function0 callback;
    @Override
    public final void a(LatLng latLng) {
        callback.invoke();
    }

    public MapLoadedListener(Function0 function0) {
        callback = function0;
    }
}
