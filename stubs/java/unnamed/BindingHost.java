// Stand-in for Firestore's GrpcCallProvider (the gRPC channel to the backend): what
// FirestoreClientContext builds it from (no network here, so it builds no channel), and what its
// channel tasks (BindTask, HostInitTask, HostReadyTask) reach: the target, the executor its work
// runs on, the call options, the task that gives its channel, and the watch of that channel's state.
package unnamed;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public final class BindingHost {
    public AsyncScheduler queue;
    public Context context;
    public ConnectionInfo databaseInfo;
    public CallbackProxy callCredentials;
    public String target;
    public Executor executor;
    public CallOptions callOptions;
    public Task<BaseTransport> task;

    public BindingHost(AsyncScheduler queue, Context context, ConnectionInfo databaseInfo, CallbackProxy callCredentials) {
        this.queue = queue;
        this.context = context;
        this.databaseInfo = databaseInfo;
        this.callCredentials = callCredentials;
    }

    public BindingHost(String target, Executor executor, CallOptions callOptions) {
        this.target = target;
        this.executor = executor;
        this.callOptions = callOptions;
    }

    /** Watches the channel: asks it to connect and comes back on each change of its state. */
    public void bind(BaseTransport channel) {
        ConnectivityState state = channel.createTransport(true);
        if (state != ConnectivityState.SHUTDOWN) {
            channel.schedule(state, new BindTask(this, channel));
        }
    }
}
