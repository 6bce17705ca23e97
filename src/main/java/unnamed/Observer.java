package unnamed;

/**
 * Observer of at most one value: the handle, then a value, the completion or an error.
 */
public interface Observer<T> extends SingleSubscriber<T>, CombinedCallbacks {
    /** A value passed on as onNext is the single result. */
    default void onNext(T value) {
        onSuccess(value);
    }
}
