// Stand-in for a Play services API's service interface as a remote call uses it: a request and the
// callback that takes its answer.
package unnamed;

import android.os.RemoteException;

public interface RemoteCallApi {
    void call(Object payload, ResultCallbackAdapter callback) throws RemoteException;
}
