/*
 * Adapts java.util.PriorityQueue to ItemQueue. poll returns the least element by the given
 * comparator, or null when empty, while iterator walks the heap in no guaranteed order.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;

public final class PriorityQueueWrapper<T> implements ItemQueue<T> {
    public final PriorityQueue<T> queue;

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final Iterator<T> iterator() {
        return this.queue.iterator();
    }

    @Override
    public final void offer(T t) {
        this.queue.offer(t);
    }

    @Override
    public final T poll() {
        return this.queue.poll();
    }

    public PriorityQueueWrapper(Comparator<? super T> comparator) {
        // 11 is PriorityQueue's default initial capacity; the queue grows past it as needed.
        this.queue = new PriorityQueue<>(11, comparator);
    }
}
