/*
 * Adds no behaviour; the constructor passes source and scheduler straight to ObserveOnWrapper.
 */
package unnamed;

/**
 * Other name of ObserveOnWrapper.
 */
public class ObserveOnSource<T> extends ObserveOnWrapper<T> {
    public ObserveOnSource(SubscribableSource<? extends T> source, SourceFactory scheduler) {
        super(source, scheduler);
    }
}
