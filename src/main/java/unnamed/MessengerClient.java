/*
 * Queues requests onto a connection object through one shared client instance. getInstance builds
 * it lazily with a one-thread scheduler; send gives each request a fresh id and passes it to
 * sendRequest, which enqueues it and returns its task. Id assignment and queueing both run under
 * the client's lock.
 */
package unnamed;
import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerClient {
    /**
     * Set once inside the synchronized getInstance; later calls reuse it.
     */
    public static MessengerClient instance;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public MessengerConnection requestQueue = new MessengerConnection(this, null);
    /**
     * Incremented under the lock on each send; past Integer.MAX_VALUE it wraps to negative ids.
     */
    public int nextId = 1;

    public MessengerClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
        // Only the application context is kept, so a passed activity is not retained by the shared
        // instance.
        this.context = context.getApplicationContext();
    }

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context argument.
            instance = new MessengerClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    public final synchronized <T> Task<T> sendRequest(IpcRequest<T> request) {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String valueOf = String.valueOf(request);
            Log.d("MessengerIpcClient", new StringBuilder(valueOf.length() + 9).append("Queueing ").append(valueOf).toString());
        }
        // A connection that no longer accepts requests is replaced by a new one.
        if (!this.requestQueue.enqueue(request)) {
            this.requestQueue = new MessengerConnection(this, null);
            this.requestQueue.enqueue(request);
        }
        return request.taskSource.a;
    }

    /** Sends the data as a request that the service answers with a bundle. */
    public final Task<Bundle> send(Bundle data) {
        int id;
        synchronized (this) {
            id = nextId++;
        }
        return sendRequest(new IpcRequest<Bundle>(id, 1, data) {
            @Override
            public boolean isOneWay() {
                return false;
            }
        });
    }
}
