package unnamed;

/**
 * A subject that holds a current state: getValue reads it, setValue (or onNext) replaces it and
 * passes it to the subscribers; a new subscriber gets the current state first.
 */
public interface StateSubject<T> extends Observable2<T> {
    T getValue();

    default void setValue(T value) {
        onNext(value);
    }
}
