/*
 * Stand-in for a request of Play services' messenger IPC client: the task that its answer, or its
 * failure, completes (taskSource.a).
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class IpcRequest<T> {
    public final Source<T> taskSource = new Source<>();

    public void fail(Exception error) {
        taskSource.source.trySetException(error);
    }

    /** The request's completion source and its task. */
    public static final class Source<T> {
        public final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        public final Task<T> a = source.getTask();
    }
}
