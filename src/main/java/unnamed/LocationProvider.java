/*
 * A binder interface to a remote location service. It can read the last location, overall or for
 * one provider, request or remove updates, push settings and toggle mock mode. Every method may
 * throw RemoteException.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocationProvider extends IInterface {
    @Deprecated
    Location getLastLocation() throws RemoteException;

    Location getLastLocationForProvider(String provider) throws RemoteException;

    void removeLocationUpdates(LocationUpdateRemoval removal) throws RemoteException;

    void requestLocationUpdates(LocationRequestData request, LocationResultCallback callback, String name) throws RemoteException;

    void setLocationSettings(LocationSettingsData settings) throws RemoteException;

    void setMockMode(boolean enabled) throws RemoteException;
}
