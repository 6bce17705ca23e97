// Stand-in for Play Core's asset-pack service binder interface: the call that tells the service a
// module of a session is complete.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface PackService {
    void sendCompletion(String packageName, Bundle session, Bundle options, BaseCallback<?> callback)
            throws RemoteException;
}
