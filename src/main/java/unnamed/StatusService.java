/*
 * Remote interface that enables or disables a status, reads it back and fetches a token.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface StatusService extends IInterface {
	boolean setEnabled(boolean enabled) throws RemoteException;

	boolean    isEnabled() throws RemoteException;
	String     getToken() throws RemoteException;
}
