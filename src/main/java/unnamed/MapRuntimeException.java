package unnamed;

import android.os.RemoteException;

/** A failed call to the map's remote side, rethrown unchecked. */
public final class MapRuntimeException extends RuntimeException {
    public MapRuntimeException(RemoteException cause) {
        super(cause);
    }
}
