package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ImmutableSetView<E> extends AbstractImmutableSet<E> implements Set<E>, Frozen {

    // region Constructors
    public ImmutableSetView(IndexedMap<E, ?> map) {
        this.map = map;
    }
    // endregion


    public final IndexedMap<E, ?> map;

    /**
     * Adds always throw; elements enter only through the backing map.
     */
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

    public void clear() {
        this.map.clear();
    }

    /**
     * Uses the map's key index; a negative index means the key is absent.
     */
    public boolean contains(Object element) {
        return this.map.indexOf((E) element) >= 0;
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    public Iterator<E> iterator() {
        return new IndexedMap.KeyIterator<>(this.map);
    }

    public boolean remove(Object element) {
        return this.map.removeKey((E) element) >= 0;
    }

    /**
     * prepareMutation runs on the map before the inherited bulk removal.
     */
    public boolean removeAll(Collection<? extends Object> collection) {
        this.map.prepareMutation();
        return super.removeAll(collection);
    }

    public boolean retainAll(Collection<? extends Object> collection) {
        this.map.prepareMutation();
        return super.retainAll(collection);
    }
}
