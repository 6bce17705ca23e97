/*
 * Describes a Publisher whose subscribers are SubscriptionHolder instances that accept T or a
 * supertype of T.
 */
package unnamed;

public interface SubscribableSource<T> extends Publisher<SubscriptionHolder<? super T>> {
}
