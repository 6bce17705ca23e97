package unnamed;

/**
 * For each value of the source, the stream the mapper makes of it; the values of all those
 * streams are passed on as they come. An error anywhere ends the whole; it completes when the
 * source and every inner stream have completed. The name that the code gives a flatMap beside
 * TransformingSubscriber.
 */
public class FlatMapSource<T, R> implements Observable<R> {
    public final SubscribableSource<? extends T> source;
    public final Function1 mapper;

    public FlatMapSource(SubscribableSource<? extends T> source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    /** The app's flatMap, TransformingSubscriber, does the work. */
    @Override
    public void subscribe(final SubscriptionHolder<? super R> downstream) {
        new TransformingSubscriber(source, mapper).subscribe(Observables.sink(downstream));
    }
}
