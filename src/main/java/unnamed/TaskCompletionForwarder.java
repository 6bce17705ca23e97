/*
 * Forwards a finished Play services task's outcome to a listener: the result on success, and
 * otherwise the exception.
 */
package unnamed;

public final class TaskCompletionForwarder<TResult> implements ResultSource2 {
    public final MultiListener completer;
    public final SingleSubscribeRunner taskSource;

    public TaskCompletionForwarder(MultiListener completer, SingleSubscribeRunner taskSource) {
        this.completer = completer;
        this.taskSource = taskSource;
    }

    @Override
    public final void subscribe(com.google.android.gms.tasks.Task task) {
        if (task.isSuccessful()) {
            // On success, the result is read from taskSource's task rather than from the task
            // passed in.
            this.completer.onSuccess(this.taskSource.task.getResult());
            return;
        }
        ErrorSink errorSink = this.completer;
        Exception exception = task.getException();
        // A canceled task has no exception, so an IllegalStateException is sent instead and
        // onFailure never receives null.
        if (exception == null) {
            exception = new IllegalStateException();
        }
        errorSink.onFailure(exception);
    }
}
