package unnamed;

/**
 * Other name of FilteredSource: the values of the source for which predicate answers true.
 */
public class FilteredObservable<T> extends FilteredSource<T> {
    public FilteredObservable(SubscribableSource<? extends T> source, Function1 predicate) {
        super(source, predicate);
    }
}
