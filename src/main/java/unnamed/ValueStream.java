package unnamed;

/**
 * A stream of values; other name of SubscribableSource.
 */
public interface ValueStream<T> extends SubscribableSource<T> {
}
