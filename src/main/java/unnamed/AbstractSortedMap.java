package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * An immutable map kept in key order (TreeSortedMap is the red-black tree one): inserting or
 * removing returns a new map and leaves this one as it was.
 */
public abstract class AbstractSortedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public abstract boolean containsKey(K key);

    public abstract V get(K key);

    public abstract AbstractSortedMap<K, V> remove(K key);

    public abstract AbstractSortedMap<K, V> insert(K key, V value);

    public abstract int size();

    public abstract boolean isEmpty();

    public abstract int indexOf(K key);

    public abstract K getMinKey();

    public abstract K getMaxKey();

    public abstract Iterator<Map.Entry<K, V>> iteratorFrom(K key);

    public abstract Comparator<K> getComparator();

    /** How sorted maps are built from a list of keys and a map of values. */
    public static final class Factory {
        /** Below this many entries a map is kept in sorted arrays rather than a tree. */
        public static final int THRESHOLD = 25;

        /** Turns a key of the list into the key its value is found under in the value map. */
        public interface AbstractOptions<A, B> {
        }

        private Factory() {
        }
    }
}
