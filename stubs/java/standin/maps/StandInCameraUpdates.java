/*
 * Stand-in for the maps module's camera update factory (see StandInMapsModule): a camera update
 * is a handle on a plain description of the move, which StandInGoogleMap applies.
 */
package standin.maps;

import android.os.Binder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import unnamed.BinderWrapper;
import unnamed.CameraUpdateFactoryDelegate;
import unnamed.MapHandle;

public final class StandInCameraUpdates extends Binder implements CameraUpdateFactoryDelegate {

    /** A camera move: to a point (keeping the zoom when zoom is null), or to fit bounds. */
    public static final class Move {
        public final LatLng target;
        public final Float zoom;
        public final LatLngBounds bounds;
        public final int padding;

        Move(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
            this.target = target;
            this.zoom = zoom;
            this.bounds = bounds;
            this.padding = padding;
        }
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public MapHandle newLatLng(LatLng latLng) {
        return new BinderWrapper<>(new Move(latLng, null, null, 0));
    }

    @Override
    public MapHandle newLatLngZoom(LatLng latLng, float zoom) {
        return new BinderWrapper<>(new Move(latLng, zoom, null, 0));
    }

    @Override
    public MapHandle newLatLngBounds(LatLngBounds bounds, int padding) {
        return new BinderWrapper<>(new Move(null, null, bounds, padding));
    }
}
