package unnamed;

/**
 * Other name of SingleSubscriber.
 */
public interface ErrorConsumer<T> extends SingleSubscriber<T> {
}
