package unnamed;

/**
 * Single type for a listener that must implement all three callback interfaces.
 */
public interface CombinedChannel<T> extends Observer2, SuccessListener<T>, CombinedCallbacks {
    /** A value passed on as onNext is the single result. */
    default void onNext(T value) {
        onSuccess(value);
    }

    /** Other name of onSubscribe (the operator copies hand their handle over with attach). */
    default void attach(Startable handle) {
        onSubscribe(handle);
    }
}
