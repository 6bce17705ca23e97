package unnamed;

/**
 * Other name of Observer.
 */
public interface SuccessHandler<T> extends Observer<T> {
    /** A stream's observer (CancellableObserver4) takes a value as its next one. */
    @Override
    default void onSuccess(T value) {
        onNext(value);
    }
}
