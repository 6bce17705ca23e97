// Stand-in for Play services' task call: a call made on a connected client, completing the task
// it is given; a call that is off is not made.
package unnamed;

import android.os.RemoteException;

public abstract class TaskCall {
    public boolean enabled = true;

    public abstract void handleCall(Object api, Object completion) throws RemoteException;
}
