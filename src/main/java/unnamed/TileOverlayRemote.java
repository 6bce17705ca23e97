package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** A tile overlay on the maps module's side; equality and hash come from that side. */
public interface TileOverlayRemote extends IInterface {
    boolean remoteEquals(TileOverlayRemote other) throws RemoteException;

    int remoteHashCode() throws RemoteException;

    void remove() throws RemoteException;
}
