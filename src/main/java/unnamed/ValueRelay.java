package unnamed;

/** A stream that holds a current value: accept replaces it, and subscribers get each new one. */
public interface ValueRelay<T> extends Observable<T> {
    void accept(T value);

    T getValue();
}
