/*
 * Stand-in for Play services' messenger connection (the instance-id IPC client's link to the Play
 * services app), a device service that this machine lacks: the binding fails, so the connection
 * fails the request it was given and is then dead; a dead connection takes no more requests, and
 * the client makes a new one.
 */
package unnamed;

public final class MessengerConnection {
    public final MessengerClient client;
    public boolean dead;

    public MessengerConnection(MessengerClient client, Object unused) {
        this.client = client;
    }

    /** False once the connection is dead; else it takes the request. */
    public synchronized boolean enqueue(IpcRequest<?> request) {
        if (dead) {
            return false;
        }
        dead = true;
        request.fail(new IllegalStateException("Play services is not on this device"));
        return true;
    }
}
