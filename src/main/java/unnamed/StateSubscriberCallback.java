package unnamed;

/**
 * ProxySubscriber's observer of the upstream: its handle joins the composite, and each result (a
 * value, the empty end or an error) is delivered to the StateObserver on the timer's thread.
 */
public final class StateSubscriberCallback implements CombinedChannel<Object> {
    public final CompositeDisposable resources;
    public final SourceFactory.Timer timer;
    public final StateObserver target;

    public StateSubscriberCallback(CompositeDisposable resources, SourceFactory.Timer timer, StateObserver target) {
        this.resources = resources;
        this.timer = timer;
        this.target = target;
    }

    @Override
    public void onSubscribe(Startable handle) {
        resources.addChild(handle);
    }

    @Override
    public void onSuccess(final Object value) {
        timer.schedule(0L, () -> {
            target.onSuccess(value);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void onComplete() {
        timer.schedule(0L, () -> {
            target.onComplete();
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void onError(final Throwable error) {
        timer.schedule(0L, () -> {
            target.onError(error);
            return kotlin.Unit.INSTANCE;
        });
    }
}
