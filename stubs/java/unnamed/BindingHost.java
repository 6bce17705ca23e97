// Stand-in for Firestore's GrpcCallProvider as its channel tasks (BindTask, HostInitTask,
// HostReadyTask) reach it: the target, the executor its work runs on, the call options, the task
// that gives its channel, and the watch of that channel's state.
package unnamed;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public final class BindingHost {
    public final String target;
    public final Executor executor;
    public final CallOptions callOptions;
    public Task<BaseTransport> task;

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
