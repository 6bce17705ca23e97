/*
 * Binder interface to a remote map fragment. The host forwards each fragment lifecycle callback
 * and saved-state bundle through it, asks it for the map view handle, and registers a listener for
 * the map; every call may fail with RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MapFragmentDelegate extends IInterface {
    void getMapAsync(MapEventListener mapEventListener) throws RemoteException;
    
    MapHandle getView() throws RemoteException;
    
    void onCreate(Bundle bundle) throws RemoteException;
    
    void onDestroy() throws RemoteException;
    
    void onLowMemory() throws RemoteException;
    
    void onPause() throws RemoteException;
    
    void onResume() throws RemoteException;
    
    void onSaveInstanceState(Bundle bundle) throws RemoteException;
    
    void onStart() throws RemoteException;
    
    void onStop() throws RemoteException;
}
