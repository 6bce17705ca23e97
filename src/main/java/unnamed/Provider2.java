package unnamed;

/** Supplies a value each time it is asked. */
public interface Provider2<T> {
    T get();
}
