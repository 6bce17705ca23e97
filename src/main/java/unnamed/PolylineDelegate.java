package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** A polyline on the maps module's side. */
public interface PolylineDelegate extends IInterface {
    boolean equalsRemote(PolylineDelegate other) throws RemoteException;

    int getZIndex() throws RemoteException;

    void remove() throws RemoteException;
}
