package unnamed;

/** Other name of ObservableSubscribeOn: the source subscribed to on the scheduler's thread. */
public final class ScheduledObservable<T> implements Observable<T> {
    public final SubscribableSource<? extends T> source;
    public final SourceFactory scheduler;

    public ScheduledObservable(SubscribableSource<? extends T> source, SourceFactory scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super T> observer) {
        new ObservableSubscribeOn<T>(source, scheduler).subscribe(observer);
    }
}
