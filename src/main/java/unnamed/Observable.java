package unnamed;

/**
 * A stream of values; other name of SubscribableSource.
 */
public interface Observable<T> extends EventStream<T> {
}
