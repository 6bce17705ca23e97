package unnamed;

/**
 * A stream of values; other name of SubscribableSource.
 */
public interface DataFlow<T> extends SubscribableSource<T> {
}
