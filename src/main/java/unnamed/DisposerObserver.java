package unnamed;

/**
 * WrappedObserver's observer of the wrapped completion: the upstream handle, the completion and the
 * error go to the CompletableDisposer that the downstream holds, so the downstream sees the
 * outcome but never the upstream's own handle. A one-value source's value counts as completion.
 */
public final class DisposerObserver implements Connection, CombinedChannel<Object> {
    public final CompletableDisposer disposer;

    public DisposerObserver(CompletableDisposer disposer) {
        this.disposer = disposer;
    }

    @Override
    public void onSubscribe(Startable handle) {
        disposer.receive(handle);
    }

    @Override
    public void attach(Startable handle) {
        onSubscribe(handle);
    }

    @Override
    public void onSuccess(Object value) {
        disposer.onComplete();
    }

    @Override
    public void onComplete() {
        disposer.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        disposer.onError(error);
    }
}
