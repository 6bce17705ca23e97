package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Told by the maps module's map view once its map is ready. */
public interface MapEventListener extends IInterface {
    void onMapReady(RemoteMap map) throws RemoteException;
}
