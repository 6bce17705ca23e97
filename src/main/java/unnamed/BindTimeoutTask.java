/*
 * Fails the connection with a timeout error only if its state is still 1 when this runs; the check
 * happens under the connection's own lock.
 */
package unnamed;

public final class BindTimeoutTask implements Runnable {
    public final BindingConnection connection;

    public BindTimeoutTask(BindingConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        BindingConnection connection = this.connection;
        synchronized (connection) {
            if (connection.state == 1) {
                connection.fail(1, "Timed out while binding");
            }
        }
    }
}
