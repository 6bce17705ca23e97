// Stand-in for Play Core's service manager's task on a bound service: the binder becomes the
// manager's service.
package unnamed;

import android.os.IBinder;

public final class ServiceConnectedTask implements Runnable {
    public final ServiceBinderConnection connection;
    public final IBinder binder;

    public ServiceConnectedTask(ServiceBinderConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
        ServiceBinding owner = connection.owner;
        owner.connection = owner.asInterface.apply(binder);
    }
}
