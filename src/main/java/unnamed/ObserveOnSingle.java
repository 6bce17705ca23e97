package unnamed;

/**
 * Delivers the one result (value or error) of the source on the scheduler's thread. Disposing
 * before delivery drops the result.
 */
public final class ObserveOnSingle<T> implements Flow<T> {
    public final Flow<T> source;
    public final SourceFactory scheduler;

    public ObserveOnSingle(Flow<T> source, SourceFactory scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(final Observer2 downstream) {
        final SourceFactory.Timer timer = scheduler.createTimer();
        source.subscribe(new SingleSubscriber<T>() {
            @Override
            public void onSubscribe(final Startable handle) {
                downstream.onSubscribe((Startable) new Disposable() {
                    @Override
                    public void dispose() {
                        timer.dispose();
                        handle.start();
                    }

                    @Override
                    public boolean isDisposed() {
                        return timer.isDisposed();
                    }
                });
            }

            @Override
            public void onSuccess(final T value) {
                timer.schedule(0L, () -> {
                    timer.dispose();
                    if (downstream instanceof SuccessListener) {
                        ((SuccessListener<T>) downstream).onSuccess(value);
                    } else if (downstream instanceof SubscriptionHolder) {
                        ((SubscriptionHolder<T>) downstream).onNext(value);
                        ((SubscriptionHolder<T>) downstream).onComplete();
                    }
                    return kotlin.Unit.INSTANCE;
                });
            }

            @Override
            public void onError(final Throwable error) {
                timer.schedule(0L, () -> {
                    timer.dispose();
                    if (downstream instanceof ErrorSink) {
                        ((ErrorSink) downstream).onError(error);
                    }
                    return kotlin.Unit.INSTANCE;
                });
            }
        });
    }
}
