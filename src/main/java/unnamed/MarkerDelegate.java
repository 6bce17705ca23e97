/*
 * Operations of a marker that lives in the maps module behind a binder. Every call can fail with
 * RemoteException, which MapMarker rethrows as MapRuntimeException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** A marker on the maps module's side. */
public interface MarkerDelegate extends IInterface {
    void remove() throws RemoteException;

    String getId() throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    float getRotation() throws RemoteException;
}
