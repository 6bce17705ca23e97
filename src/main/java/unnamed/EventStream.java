package unnamed;

/**
 * A stream of values; other name of SubscribableSource.
 */
public interface EventStream<T> extends SubscribableSource<T> {
}
