package unnamed;

/**
 * A source that any Observer2 subscribes to; the observer it expects depends on the source.
 */
public interface CompletionSource<T> extends Publisher<Observer2> {
}
