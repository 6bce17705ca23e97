/*
 * Stand-in for a polyline of the maps module (see StandInMapsModule): keeps its options in memory.
 */
package standin.maps;

import android.os.Binder;

import unnamed.PolylineDelegate;
import unnamed.PolylineOptions;

public final class StandInPolyline extends Binder implements PolylineDelegate {
    public final StandInGoogleMap map;
    public final PolylineOptions options;

    StandInPolyline(StandInGoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean equalsRemote(PolylineDelegate other) {
        return other == this;
    }

    /**
     * The z-index is cut to a whole number here, so 2.5 comes back as 2; the public Polyline gives
     * it as a float.
     */
    @Override
    public int getZIndex() {
        return (int) options.zIndex;
    }

    @Override
    public void remove() {
        map.remove(this);
    }
}
