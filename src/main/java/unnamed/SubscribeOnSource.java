package unnamed;

/**
 * Subscribes to the source on one of the scheduler's threads; values, completion and errors then
 * pass on as they come. Disposing stops the scheduler's timer and the source.
 */
public final class SubscribeOnSource<T> implements Observable<T> {
    public final SubscribableSource<? extends T> source;
    public final Clock2 scheduler;

    public SubscribeOnSource(SubscribableSource<? extends T> source, Clock2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> downstream) {
        final SourceFactory.Timer timer = scheduler.createTimer();
        timer.schedule(0L, () -> {
            Rx.subscribe(source, new Rx.Relay<T>(downstream, timer) {
                @Override
                public void onNext(T value) {
                    downstream.onNext(value);
                }
            });
            return kotlin.Unit.INSTANCE;
        });
    }
}
