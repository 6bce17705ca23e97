/*
 * Stand-in for a marker of the maps module (see StandInMapsModule): keeps its options, position
 * and rotation in memory.
 */
package standin.maps;

import android.os.Binder;

import com.google.android.gms.maps.model.LatLng;

import unnamed.MarkerDelegate;
import unnamed.MarkerOptionsCompat;

/**
 * Only position and rotation change after creation here; title, icon, alpha and the other
 * properties stay as the options gave them, unlike a real marker.
 */
public final class StandInMarker extends Binder implements MarkerDelegate {
    public final StandInGoogleMap map;
    public final String id;
    public final MarkerOptionsCompat options;
    public LatLng position;
    public float rotation;

    StandInMarker(StandInGoogleMap map, String id, MarkerOptionsCompat options) {
        this.map = map;
        this.id = id;
        this.options = options;
        this.position = options.position;
        this.rotation = options.rotation;
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public void remove() {
        map.remove(this);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public float getRotation() {
        return rotation;
    }
}
