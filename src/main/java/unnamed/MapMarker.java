/*
 * Wraps a MarkerDelegate so callers can read and set position and rotation, or remove the marker,
 * without checked exceptions. Each method forwards one call to the delegate and rethrows any
 * RemoteException as MapRuntimeException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** A marker on the map; every call goes to its delegate, remote failures come back unchecked. */
public final class MapMarker {
    public final MarkerDelegate delegate;

    public MapMarker(MarkerDelegate delegate) {
        // A null delegate fails here with NullPointerException, so later calls never need to check
        // it.
        this.delegate = java.util.Objects.requireNonNull(delegate, "null reference");
    }

    public LatLng getPosition() {
        try {
            return delegate.getPosition();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setPosition(LatLng position) {
        // Null is rejected locally before any remote call, so the delegate never receives a null
        // position.
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            delegate.setPosition(position);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public float getRotation() {
        try {
            return delegate.getRotation();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Rotation is passed through unchanged; no range is checked or normalised here.
     */
    public void setRotation(float rotation) {
        try {
            delegate.setRotation(rotation);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }
}
