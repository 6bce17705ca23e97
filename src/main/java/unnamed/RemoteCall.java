/*
 * Callback taking a result and an extra value, which may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteCall<T, U> {
    void deliver(T result, U extra) throws RemoteException;
}
