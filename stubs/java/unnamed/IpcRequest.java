/*
 * Stand-in for a request of Play services' messenger IPC client: its id, the message kind (what),
 * its data and the task that its answer, or its failure, completes (taskSource.a).
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class IpcRequest<T> {
    public final Source<T> taskSource = new Source<>();
    public final int id;
    public final int what;
    public final Bundle payload;

    protected IpcRequest(int id, int what, Bundle payload) {
        this.id = id;
        this.what = what;
        this.payload = payload;
    }

    /** A one-way request is done once sent; a two-way one waits for the answer. */
    public abstract boolean isOneWay();

    public void fail(Exception error) {
        taskSource.source.trySetException(error);
    }

    /** The request's completion source and its task. */
    public static final class Source<T> {
        public final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        public final Task<T> a = source.getTask();
    }
}
