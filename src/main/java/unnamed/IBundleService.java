/*
 * Binder interface whose single call takes a Bundle, returns a Bundle and may throw
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBundleService extends IInterface {
    Bundle execute(Bundle bundle) throws RemoteException;
}
