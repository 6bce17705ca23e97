/*
 * Adds no members; subscribing runs MapSource's mapping unchanged.
 */
package unnamed;

/**
 * Other name of MapSource.
 */
public class MappedStream<T, R> extends MapSource<T, R> {
    public MappedStream(SubscribableSource<? extends T> source, Function1 mapper) {
        super(source, mapper);
    }
}
