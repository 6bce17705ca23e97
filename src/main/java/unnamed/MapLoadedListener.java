/*
 * Map click listener that ignores the clicked position and invokes the stored Function0 on each
 * click.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class MapLoadedListener implements MapWrapper.OnMapClickListener {
    public final Function0 callback;
    @Override
    public final void onMapClick(LatLng latLng) {
        callback.invoke();
    }

    public MapLoadedListener(Function0 function0) {
        callback = function0;
    }
}
