package unnamed;

/**
 * Observer of a stream: the subscription handle, then values, then an error or the completion.
 */
public interface SubscriptionHolder<T> extends Observer2, CombinedCallbacks {
    void onNext(T value);
}
