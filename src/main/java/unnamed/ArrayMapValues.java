/*
 * Presents the values of a MapStorage as a live Collection. Reads, removals and clearing all go
 * straight to the backing map, so changes show up in both directions. Adding is rejected because a
 * value cannot enter the map without a key. Each removing method calls map.checkMutable before it
 * changes anything.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayMapValues<E> extends AbstractCollection<E> implements Collection<E>, MutableCollectionMarker {
    public final MapStorage<?, E> map;

    public ArrayMapValues(MapStorage<?, E> map) {
        super();
        this.map = map;
    }

    /**
     * A bare value has no key to store it under, so adding always fails.
     */
    @Override
    public boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object element) {
        return map.indexOfValue(element) >= 0;
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return new MapStorage.ValuesIterator<>(map);
    }

    /**
     * Removes only the single entry at the index indexOfValue reports, even if other keys map to
     * an equal value.
     */
    @Override
    public boolean remove(Object element) {
        map.checkMutable();
        int index = map.indexOfValue(element);
        boolean removed;
        if (index < 0) {
            removed = false;
        } else {
            map.removeValueAt(index);
            removed = true;
        }
        return removed;
    }

    /**
     * AbstractCollection's removeAll and retainAll remove through iterator(), so
     * MapStorage.ValuesIterator must support remove.
     */
    @Override
    public boolean removeAll(Collection<?> elements) {
        map.checkMutable();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection<?> elements) {
        map.checkMutable();
        return super.retainAll(elements);
    }

    @Override
    public final int size() {
        // Reads the map's size field directly instead of counting.
        return map.size;
    }
}
