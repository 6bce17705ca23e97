/*
 * Stand-in for Play services' messenger connection (the instance-id IPC client's link to the Play
 * services app), a device service that this machine lacks: the binding fails, so the connection
 * fails the request it was given and is then dead; a dead connection takes no more requests, and
 * the client makes a new one. It holds what the project's queue runner and timeout read: its
 * state (STATE_CONNECTED, which the failed binding never reaches), the queue, the requests sent
 * and waiting for an answer by id, the reply messenger and the service's messengers.
 */
package unnamed;

import android.os.Messenger;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;

public final class MessengerConnection {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_UNBINDING = 3;
    public static final int STATE_DEAD = 4;

    /** The client this connection serves (its scheduler and application context). */
    public final MessengerClient context;
    public int state = STATE_IDLE;
    public final Queue<IpcRequest<?>> requestQueue = new ArrayDeque<>();
    public final SparseArray<IpcRequest<?>> pendingRequests = new SparseArray<>();
    public Messenger replyMessenger;
    public final Target transport = new Target();

    public MessengerConnection(MessengerClient client, Object unused) {
        this.context = client;
    }

    /** False once the connection is dead; else it takes the request. */
    public synchronized boolean enqueue(IpcRequest<?> request) {
        if (state == STATE_DEAD) {
            return false;
        }
        state = STATE_DEAD;
        request.fail(new IllegalStateException("Play services is not on this device"));
        return true;
    }

    /** Once nothing is queued or waiting for an answer, a connected link is let go. */
    public synchronized void cleanup() {
        if (state == STATE_CONNECTED && requestQueue.isEmpty() && pendingRequests.size() == 0) {
            state = STATE_UNBINDING;
        }
    }

    /** The link is dead: every queued and waiting request fails with the code and message. */
    public synchronized void fail(int code, String message) {
        state = STATE_DEAD;
        RequestException2 error = new RequestException2(code, message);
        for (IpcRequest<?> request : requestQueue) {
            request.fail(error);
        }
        requestQueue.clear();
        for (int i = 0; i < pendingRequests.size(); i++) {
            pendingRequests.valueAt(i).fail(error);
        }
        pendingRequests.clear();
    }

    /** The service's messenger, or the compat one it may answer with instead. */
    public static final class Target {
        public Messenger messenger;
        public Transport3 fallbackTransport;
    }
}
