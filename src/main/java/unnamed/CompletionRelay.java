/*
 * Passes subscription and completion on to the wrapped connection and turns any error into a
 * completion, so the downstream never sees onError; callback and target hold the same object.
 */
package unnamed;

public final class CompletionRelay implements Connection {
    public final Connection callback;
    public final Connection target;

    public CompletionRelay(Connection callback) {
        this.callback = callback;
        this.target = callback;
    }

    @Override
    public void onSubscribe(Startable handle) {
        callback.onSubscribe(handle);
    }

    // Errors are passed on as a completion
    @Override
    public void onError(Throwable e) {
        callback.onComplete();
    }

    @Override
    public void onComplete() {
        target.onComplete();
    }
}
