package unnamed;

/**
 * Other name of SubscriptionHolder.
 */
public interface Subscriber<T> extends SubscriptionHolder<T> {
}
