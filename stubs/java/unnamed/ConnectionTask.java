// Stand-in for Play services' connection task as its runnable reads it: the listener told of the
// connection's status.
package unnamed;

public final class ConnectionTask {
    public final ConnectionListener listener;

    public ConnectionTask(ConnectionListener listener) {
        this.listener = listener;
    }
}
