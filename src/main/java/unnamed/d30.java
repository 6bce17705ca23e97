package unnamed;

/**
 * A stream of values; other name of SubscribableSource.
 */
public interface d30<T> extends SubscribableSource<T> {
}
