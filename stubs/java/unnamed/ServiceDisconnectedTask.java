// Stand-in for Play Core's service manager's task on a lost service: the manager has no service.
package unnamed;

public final class ServiceDisconnectedTask implements Runnable {
    public final ServiceBinderConnection connection;

    public ServiceDisconnectedTask(ServiceBinderConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.owner.connection = null;
    }
}
