package unnamed;

/**
 * Other name of SingleSubscriber.
 */
public interface MultiListener<T> extends SingleSubscriber<T> {
}
