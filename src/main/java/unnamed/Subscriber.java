package unnamed;

/**
 * Other name of SubscriptionHolder, for the observers that can also be disposed (emitters).
 */
public interface Subscriber<T> extends SubscriptionHolder<T>, Disposable {
}
