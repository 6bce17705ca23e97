package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Persistent sorted set backed by a sorted map with Void values. add and remove never modify this
 * set; they return another one.
 */
public class ImmutableSortedSet<T> implements Iterable<T> {

    public final AbstractSortedMap<T, Void> root;

    /**
     * Creates a new ImmutableSortedSet from the given elements.
     *
     * @param elems List of elements; sorted in place when small
     * @param cmp Comparator
     */
    public ImmutableSortedSet(List<T> elems, Comparator<T> cmp) {
        // The map is empty, so every value looked up from it is null and only keys carry data.
        Map map = Collections.emptyMap();
        int threshold = AbstractSortedMap.Factory.THRESHOLD;
        NoOpCallback callback = NoOpCallback.INSTANCE;
        // Fewer than 25 elements become sorted parallel arrays; 25 or more go to the tree builder.
        if (elems.size() < 25) {
            // Small sets are backed by sorted parallel key/value arrays
            Collections.sort(elems, cmp);
            int size = elems.size();
            Object[] keys = new Object[size];
            Object[] values = new Object[size];
            Iterator<T> iterator = elems.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                // Stores the element as the key, then its looked-up value, which is always null
                // here.
                values[i] = map.get(keys[i] = iterator.next());
                i++;
            }
            this.root = new SortedArrayMap(cmp, keys, values);
        } else {
            this.root = TreeSortedMap.Builder.buildFrom(elems, map, callback, cmp);
        }
    }

    public ImmutableSortedSet(AbstractSortedMap<T, Void> root) {
        this.root = root;
    }

    /**
     * Adds an entry in the set.
     *
     * @param elem The element to add
     * @return New ImmutableSortedSet containing the new element
     */
    public ImmutableSortedSet<T> add(T elem) {
        var root = this.root;
        // Values are never read by this set, so null is inserted alongside the key.
        var value = root.insert(elem, null);
        return new ImmutableSortedSet(value);
    }

    /**
     * Removes an element from the set.
     *
     * @param elem The element to remove
     * @return New ImmutableSortedSet not containing the removed element
     */
    public ImmutableSortedSet<T> remove(T elem) {
        var root = this.root;
        var value = root.remove(elem);
        // An identical root means the element was absent, so the same set is returned without
        // allocating.
        return value == root ? this : new ImmutableSortedSet(value);
    }

    /**
     * Tests if the set contains a given element.
     *
     * @param elem The element
     * @return True if the set contains the element, false otherwise
     */
    public boolean contains(T elem) {
        return this.root.containsKey(elem);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ImmutableSortedSet)) return false;
        var other = (ImmutableSortedSet) obj;
        // Two sets are equal exactly when their root maps are equal.
        return this.root.equals(other.root);
    }

    @Override
    public int hashCode() {
        return this.root.hashCode();
    }

    @Override
    public Iterator<T> iterator() {
        return new ImmutableSortedSet.SetIterator(this.root.iterator());
    }

    /**
     * Returns the number of elements in this set.
     *
     * @return The number of elements in this set
     */
    public int size() {
        return this.root.size();
    }


    /**
     * Turns the map's entry iterator into an iterator over keys only; remove goes to that entry
     * iterator.
     */
    public static class SetIterator<T> implements Iterator<T> {

        public final Iterator<Map.Entry<T, Void>> iter;

        public SetIterator(Iterator<Map.Entry<T, Void>> iter) {
            this.iter = iter;
        }

        @Override
        public boolean hasNext() {
            return this.iter.hasNext();
        }

        @Override
        public T next() {
            return this.iter.next().getKey();
        }

        @Override
        public void remove() {
            this.iter.remove();
        }
    }
}
