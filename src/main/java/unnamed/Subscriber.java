package unnamed;

/**
 * Other name of SubscriptionHolder, for the observers that can also be disposed (emitters).
 */
public interface Subscriber<T> extends SubscriptionHolder<T>, Disposable {
    /** Other name of onSubscribe (SafeFlow hands its guard the upstream's observer). */
    default void setDownstream(Startable handle) {
        onSubscribe(handle);
    }
}
