package unnamed;

/**
 * The observer that a shared stream's subscriber puts on the connectable source: the source's
 * handle joins the subscriber's composite (so disposing the subscriber leaves the source), the
 * events go to the subscriber's emitter.
 */
public final class RefCountObserver implements ChannelSink {
    public final CompositeDisposable disposables;
    public final SubscriptionHolder emitter;

    public RefCountObserver(CompositeDisposable disposables, SubscriptionHolder emitter) {
        this.disposables = disposables;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Startable handle) {
        disposables.addChild(handle);
    }

    @Override
    public void onNext(Object value) {
        emitter.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        emitter.onError(error);
    }

    @Override
    public void onComplete() {
        emitter.onComplete();
    }
}
