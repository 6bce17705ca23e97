/*
 * Set view over the keys of a MapStorage. Size, lookup, iteration, removal and clearing all go
 * straight to the map, so a change made through one shows in the other. Only adding is refused:
 * add and addAll throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ImmutableSetView<E> extends kotlin.collections.AbstractMutableSet<E> implements Set<E>, kotlin.jvm.internal.markers.KMutableSet {

    // region Constructors
    public ImmutableSetView(MapStorage<E, ?> map) {
        this.map = map;
    }
    // endregion


    public final MapStorage<E, ?> map;

    public boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSize() {
        return this.map.size;
    }

    /**
     * Clearing empties the backing map itself, not just this view.
     */
    public void clear() {
        this.map.clear();
    }

    public boolean contains(Object element) {
        // A non-negative index from indexOf means the key is present; a negative one means it is
        // absent.
        return this.map.indexOf((E) element) >= 0;
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    public Iterator<E> iterator() {
        return new MapStorage.KeyIterator<>(this.map);
    }

    public boolean remove(Object element) {
        // A non-negative result from removeKey is reported as a removal; a negative one yields
        // false.
        return this.map.removeKey((E) element) >= 0;
    }

    /**
     * checkMutable runs on the map before the inherited bulk removal.
     */
    public boolean removeAll(Collection<? extends Object> collection) {
        this.map.checkMutable();
        return super.removeAll(collection);
    }

    /**
     * As with removeAll, checkMutable is called on the map before the inherited bulk retain runs.
     */
    public boolean retainAll(Collection<? extends Object> collection) {
        this.map.checkMutable();
        return super.retainAll(collection);
    }
}
