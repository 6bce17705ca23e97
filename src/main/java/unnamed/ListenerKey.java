/*
 * Wraps a remote tile overlay handle so it can serve as a map or set key. Equality and hash codes
 * come from calls to the remote side.
 */
package unnamed;

import android.os.RemoteException;

public final class ListenerKey {
    public final TileOverlayRemote listenerKey;

    public ListenerKey(TileOverlayRemote listenerKey) {
        this.listenerKey = listenerKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ListenerKey)) {
            return false;
        }
        // equals and hashCode cannot declare checked exceptions, so a RemoteException is rethrown
        // unchecked as MapRuntimeException.
        try {
            return this.listenerKey.remoteEquals(((ListenerKey) other).listenerKey);
        } catch (RemoteException remoteException) {
            throw new MapRuntimeException(remoteException);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.listenerKey.remoteHashCode();
        } catch (RemoteException remoteException) {
            throw new MapRuntimeException(remoteException);
        }
    }
}
