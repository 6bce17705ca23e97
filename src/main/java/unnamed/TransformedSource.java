package unnamed;

/**
 * For each value of the source, the stream the mapper makes of it, of which only the latest is
 * followed: a new value cancels the stream made of the one before. An error anywhere ends the
 * whole; it completes when the source and the latest inner stream have completed. The name that
 * the code gives the switch-map whose observer is ResultSubscriber2.
 */
public class TransformedSource<T, R> implements Observable<R> {
    public final SubscribableSource<? extends T> source;
    public final Function1 transform;

    public TransformedSource(SubscribableSource<? extends T> source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    /** The app's switch-map observer, ResultSubscriber2, does the work. */
    @Override
    public void subscribe(final SubscriptionHolder<? super R> downstream) {
        SafeDelegatingObserver safeObserver = new SafeDelegatingObserver(Observables.sink(downstream));
        downstream.onSubscribe(safeObserver);
        try {
            CompositeDisposable disposables = new CompositeDisposable();
            safeObserver.onSubscribe(disposables);
            AbstractSubscriber active = new AbstractSubscriber();
            disposables.addChild(active);
            // The operators upstream take their observer as a ChannelSink.
            Rx.subscribe(source, Observables.sink(new ResultSubscriber2(disposables, new SerializedSubscriber(safeObserver),
                    active, new AtomicBox<>(new FlatMapState(false, null)), this)));
        } catch (Throwable error) {
            Rx.reportError(error, new ErrorHandlerFunction3(safeObserver));
        }
    }
}
