package unnamed;

/**
 * Other name of SubscriptionHolder.
 */
public interface SourceObserver<T> extends SubscriptionHolder<T> {
}
