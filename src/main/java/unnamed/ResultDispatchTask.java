/*
 * Traced task that closes a call's listener with the given status and empty headers, at most once,
 * guarded by the call's closed flag.
 */
package unnamed;

public class ResultDispatchTask extends TracedRunnable {

    public final TracedCall task;
    public final ClientCall.Listener callback;
    public final Status3 request;

    public ResultDispatchTask(TracedCall task, ClientCall.Listener callback, Status3 status) {
        super(task.tracer);
        this.task = task;
        this.callback = callback;
        this.request = status;
    }

    @Override
    public void doWork() {
        Headers headers = new Headers();
        // Deliver the result only once
        if (!task.closed) {
            // The flag is set before onClose, so a re-entry from the listener finds the call
            // already closed.
            task.closed = true;
            callback.onClose(request, headers);
        }
    }
}
