package unnamed;

/**
 * SubscribeOn's observer of its upstream: the handle, values and error go to the guard as they
 * come; on completion the operator's function runs first, then the guard completes (a throw from
 * the function ends the stream with that error instead).
 */
public final class SubscribeOnBridge implements ChannelSink, ErrorSink {
    public final GuardedObserver4 guard;
    public final SubscribeOn parent;

    public SubscribeOnBridge(GuardedObserver4 guard, SubscribeOn parent) {
        this.guard = guard;
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Startable handle) {
        guard.onSubscribe(handle);
    }

    @Override
    public void onResult(Object value) {
        guard.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        guard.onError(error);
    }

    @Override
    public void onComplete() {
        try {
            parent.scheduler.invoke();
        } catch (Throwable error) {
            guard.onError(error);
            return;
        }
        guard.onComplete();
    }
}
