/*
 * Live set view over the entries of a MapStorage. Size, emptiness, membership, iteration and clear
 * all read or change the backing map directly, so the view and the map never diverge. Adding
 * entries is refused. Removing by entry and the bulk removals call the map's checkMutable first.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends kotlin.collections.AbstractMutableSet {

    public final MapStorage map;

    public EntrySetView(MapStorage map) {
        this.map = map;
    }

    @Override
    public boolean add(Object obj) {
        // The cast runs before the throw, so an argument that is not an entry fails with
        // ClassCastException rather than UnsupportedOperationException.
        Map.Entry entry = (Map.Entry) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSize() {
        return map.size;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // An object that is not a Map.Entry is reported as absent instead of causing a cast error.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return map.containsEntry(entry);
    }

    @Override
    public boolean containsAll(Collection collection) {
        return map.containsAllEntries(collection);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        MapStorage map = this.map;
        Objects.requireNonNull(map);
        // Each call starts a fresh EntriesIterator over the backing storage.
        return new MapStorage.EntriesIterator(map);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        MapStorage map = this.map;
        map.checkMutable();
        int index = map.indexOf(entry.getKey());
        // An entry is removed only if its key is present and the stored value matches. For
        // example, removing (k, 2) when k maps to 1 returns false and leaves the map unchanged.
        if (index < 0 || !Equality.areEqual(map.values[index], entry.getValue())) {
            return false;
        }
        map.removeValueAt(index);
        return true;
    }

    @Override
    public boolean removeAll(Collection collection) {
        map.checkMutable();
        // The mutability check runs before the inherited bulk operation starts.
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        map.checkMutable();
        return super.retainAll(collection);
    }
}
