package unnamed;

/**
 * The values of the source passed through mapper; an exception of the mapper ends the stream
 * with that error. The name that the code gives a map beside MappedSource.
 */
public class MapSource<T, R> implements Observable<R> {
    public final SubscribableSource<? extends T> source;
    public final Function1 mapper;

    public MapSource(SubscribableSource<? extends T> source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    /** The app's map, MappedSource, does the work. */
    @Override
    public void subscribe(final SubscriptionHolder<? super R> downstream) {
        ObservableSource<T> upstream = observer -> Rx.subscribe(source, observer);
        new MappedSource(upstream, mapper).subscribe(downstream);
    }
}
