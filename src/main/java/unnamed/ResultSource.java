package unnamed;

/**
 * Joins ResultListener with CombinedCallbacks; onNext is another name of onResult.
 */
public interface ResultSource<T> extends ResultListener<T>, CombinedCallbacks {
    default void onNext(T value) {
        onResult(value);
    }
}
