package unnamed;

/**
 * WrappedObserver's observer of its one-value source: the value is dropped and reported as
 * completion; handle, error and completion go to the disposer.
 */
public final class DisposerObserver implements CombinedChannel<Object> {
    public final CompletableDisposer disposer;

    public DisposerObserver(CompletableDisposer disposer) {
        this.disposer = disposer;
    }

    @Override
    public void onSubscribe(Startable handle) {
        disposer.receive(handle);
    }

    @Override
    public void onSuccess(Object value) {
        disposer.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        disposer.onError(error);
    }

    @Override
    public void onComplete() {
        disposer.onComplete();
    }
}
