package unnamed;

/**
 * Other name of SingleSubscriber.
 */
public interface EmitterSubscriber<T> extends SingleSubscriber<T> {
}
