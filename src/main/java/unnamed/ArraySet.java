/*
 * Mutable set stored as the keys of a MapStorage. Each membership operation is forwarded to one
 * storage call, and a non-negative index from that call becomes the boolean answer. Iteration
 * walks the same storage's keys through its KeyIterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A mutable {@linkplain Set set} that keeps its elements as the keys of a {@link MapStorage}.
 */
public final class ArraySet<E> extends kotlin.collections.AbstractMutableSet<E> implements Set<E>, kotlin.jvm.internal.markers.KMutableSet {
    /**
     * The only state. Size, emptiness and clearing all read or change it directly, so the set
     * keeps no count of its own.
     */
    public final MapStorage<E, ?> map;

    /** Creates a new empty {@code ArraySet} instance. */
    public ArraySet() {
        super();
        this.map = new MapStorage<>();
    }

    @Override
    public boolean add(E element) {
        int index = this.map.insert(element);
        return index >= 0;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        // Runs before the superclass loop, so the mutability check also happens when c is empty
        // and no add is made; removeAll and retainAll follow the same order.
        this.map.checkMutable();
        return super.addAll(c);
    }

    @Override
    public int getSize() {
        return this.map.size;
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object element) {
        int index = this.map.indexOf((E) element);
        return index >= 0;
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return new MapStorage.KeyIterator<>(this.map);
    }

    @Override
    public boolean remove(Object element) {
        int index = this.map.removeKey((E) element);
        return index >= 0;
    }

    @Override
    public boolean removeAll(Collection<? extends Object> c) {
        this.map.checkMutable();
        return super.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<? extends Object> c) {
        this.map.checkMutable();
        return super.retainAll(c);
    }
}
