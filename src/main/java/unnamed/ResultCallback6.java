/*
 * Completes a task from a failure callback: a non-null exception fails the task, and a null one
 * completes it with the stored offer key.
 */
package unnamed;

public final class ResultCallback6 implements ExceptionCallback {
    public final TaskCompletionHelper callback;
    public final OfferKey request;

    public ResultCallback6(TaskCompletionHelper taskCompletionHelper, OfferKey request2) {
        this.callback = taskCompletionHelper;
        this.request = request2;
    }

    @Override
    public void onFailure(Exception exc) {
        TaskCompletionHelper callback = this.callback;
        OfferKey request = this.request;
        ReportEncoder encoder = ReportSender.encoder;
        if (exc != null) {
            // The exception passed to onFailure becomes the task's failure.
            callback.trySetException(exc);
        } else {
            callback.trySetResult(request);
        }
    }
}
