package unnamed;

/**
 * Observer of a stream: the subscription handle, then values, then an error or the completion.
 * The value callback is named onNext or onResult; an implementation overrides one.
 */
public interface SubscriptionHolder<T> extends Observer2, CombinedCallbacks, ResultListener<T> {
    default void onNext(T value) {
        onResult(value);
    }

    @Override
    default void onResult(T value) {
        onNext(value);
    }
}
