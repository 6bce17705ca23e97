/*
 * Binder interface for a remote data service, where each call can throw RemoteException across the
 * process boundary.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDataService extends IInterface {
    boolean isAvailable() throws RemoteException;
    ClientDetails fetchDetails(ParcelableClientParams params) throws RemoteException;
    boolean attachListener(MapListener listener, MapHandle mapHandle) throws RemoteException;
}
