package unnamed;

/**
 * Other name of SubscriptionHolder.
 */
public interface ValueObserver<T> extends SubscriptionHolder<T> {
}
