// Stand-in for Play services' result callback of a remote call: the service's answer completes the
// call's task.
package unnamed;

public final class ResultCallbackAdapter {
    public final TaskCompletionHelper<Object> completion;

    public ResultCallbackAdapter(TaskCompletionHelper<Object> completion) {
        this.completion = completion;
    }

    public void onResult(Object result) {
        completion.trySetResult(result);
    }

    public void onFailure(Exception error) {
        completion.trySetException(error);
    }
}
