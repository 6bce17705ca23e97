// Stand-in for Play services' remote call as the location copies write it: a call made on a
// connected client, completing the task it is given.
package unnamed;

import android.os.RemoteException;

public interface LocationCall {
    void execute(Object client, Object completion) throws RemoteException;
}
