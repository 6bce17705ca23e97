/*
 * An IInterface on the maps module's side whose three calls build a camera update from a point, a
 * point with zoom, or bounds with padding, each returned as a MapHandle.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Makes camera updates (as handles) on the maps module's side. */
public interface CameraUpdateFactoryDelegate extends IInterface {
    MapHandle newLatLng(LatLng latLng) throws RemoteException;

    MapHandle newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    MapHandle newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;
}
