package unnamed;

/**
 * A first-in first-out buffer that can be walked in place (RingBuffer).
 */
public interface BufferContract<T> extends Iterable<T> {
    void clear();

    boolean isEmpty();

    void add(T element);

    T poll();
}
