package unnamed;

/**
 * SafeSubscribe's stream end as a completion: the mapped values are dropped (a completion carries
 * none), the completion and the error go to the guard, and disposing it disposes the guard.
 */
public final class WrapperSource implements Subscriber {
    public final CancellableWrapper wrapper;

    public WrapperSource(CancellableWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onSubscribe(Startable handle) {
        wrapper.receive(handle);
    }

    @Override
    public void onResult(Object value) {
    }

    @Override
    public void onError(Throwable error) {
        wrapper.completeExceptionally(error);
    }

    @Override
    public void onComplete() {
        wrapper.complete();
    }

    @Override
    public boolean isCancelled() {
        return wrapper.isCancelled();
    }

    @Override
    public void start() {
        wrapper.start();
    }
}
