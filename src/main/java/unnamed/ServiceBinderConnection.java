/*
 * Receives service connect and disconnect callbacks for a ServiceBinding, logs each one with the
 * component name, and passes the work to the owner as a task.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class ServiceBinderConnection implements ServiceConnection {
    public final ServiceBinding owner;

    public ServiceBinderConnection(
            ServiceBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        owner.logger.log(Log.INFO, "ServiceConnectionImpl.onServiceConnected(%s)",
                new Object[]{component});
        // The binder is not used here but handed on inside a ServiceConnectedTask that runs
        // through owner.runTask.
        owner.runTask(new ServiceConnectedTask(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        owner.logger.log(Log.INFO, "ServiceConnectionImpl.onServiceDisconnected(%s)",
                new Object[]{component});
        owner.runTask(new ServiceDisconnectedTask(this));
    }
}
