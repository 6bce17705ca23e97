package unnamed;

/**
 * A queue of items that can be walked in place (PriorityQueueWrapper).
 */
public interface ItemQueue<T> extends Iterable<T> {
    void clear();

    boolean isEmpty();

    void offer(T item);

    T poll();
}
