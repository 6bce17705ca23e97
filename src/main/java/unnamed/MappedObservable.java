/*
 * Subclass that adds nothing; all subscribing behaviour comes from MapSource.
 */
package unnamed;

/**
 * Other name of MapSource.
 */
public class MappedObservable<T, R> extends MapSource<T, R> {
    public MappedObservable(SubscribableSource<? extends T> source, Function1 mapper) {
        super(source, mapper);
    }
}
