/*
 * Immutable sorted map backed by two parallel arrays in which keys[i] pairs with values[i],
 * ordered by the comparator. Lookups scan the keys linearly with the comparator. Insert and remove
 * leave the current arrays unchanged and return a new map built from copies, and insert hands over
 * to a tree map once the map is large. Range iteration and the min and max keys rely on the arrays
 * being in comparator order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SortedArrayMap<K, V> extends AbstractSortedMap<K, V> {
    public final Comparator<K> comparator;

    public final K[] keys;

    public final V[] values;

    /**
     * Returns a copy one element longer with t at index i and later elements shifted right. For
     * length 3 and i 2, elements 0 and 1 are copied, t goes to slot 2 and the old slot 2 moves to
     * slot 3. The new array is an Object[] cast to T[].
     */
    public static <T> T[] insertAt(T[] tArr, int i, T t) {
        T[] tArr2 = (T[]) new Object[(tArr.length + 1)];
        System.arraycopy(tArr, 0, tArr2, 0, i);
        tArr2[i] = t;
        int i2 = i + 1;
        System.arraycopy(tArr, i, tArr2, i2, tArr2.length - i2);
        return tArr2;
    }

    public SortedArrayMap(Comparator<K> comparator2) {
        this.keys = (K[]) new Object[0];
        this.values = (V[]) new Object[0];
        this.comparator = comparator2;
    }

    /**
     * The arrays are stored as given: they must be the same length, be sorted by the comparator
     * and not be modified afterwards.
     */
    public SortedArrayMap(Comparator<K> comparator2, K[] kArr, V[] vArr) {
        this.keys = kArr;
        this.values = vArr;
        this.comparator = comparator2;
    }

    /**
     * Returns the first index whose key compares equal to key, or -1; this is a linear scan, so
     * its cost grows with size.
     */
    public final int indexOfKey(K key) {
        int i = 0;
        for (K obj : this.keys) {
            if (this.comparator.compare(key, obj) == 0) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Returns the first index whose key is not less than key, or keys.length when every key is
     * smaller. With keys a, c, e and key d it returns 2.
     */
    public final int lowerBound(K key) {
        int i = 0;
        while (i < this.keys.length && this.comparator.compare(this.keys[i], key) < 0) {
            i++;
        }
        return i;
    }

    @Override
    public boolean containsKey(K key) {
        return indexOfKey(key) != -1;
    }

    @Override
    public V get(K key) {
        int indexOfKey = indexOfKey(key);
        return indexOfKey != -1 ? this.values[indexOfKey] : null;
    }

    @Override
    public Comparator<K> getComparator() {
        return this.comparator;
    }

    @Override
    public int indexOf(K key) {
        return indexOfKey(key);
    }

    @Override
    public boolean isEmpty() {
        return this.keys.length == 0;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new ImmutableMapIterator(this, 0, false);
    }

    @Override
    public K getMaxKey() {
        K[] kArr = this.keys;
        if (kArr.length > 0) {
            return kArr[kArr.length - 1];
        }
        return null;
    }

    @Override
    public K getMinKey() {
        K[] kArr = this.keys;
        if (kArr.length > 0) {
            return kArr[0];
        }
        return null;
    }

    @Override
    public int size() {
        return this.keys.length;
    }

    @Override
    public AbstractSortedMap<K, V> insert(K key, V value) {
        int indexOfKey = indexOfKey(key);
        int i = 0;
        if (indexOfKey != -1) {
            // When both the key and the value are the same references, nothing changes, so this
            // map itself is returned.
            if (this.keys[indexOfKey] == key && this.values[indexOfKey] == value) {
                return this;
            }
            K[] kArr = this.keys;
            Object[] objArr = new Object[kArr.length];
            System.arraycopy(kArr, 0, objArr, 0, kArr.length);
            // A comparator-equal key replaces the stored key object as well as its value.
            objArr[indexOfKey] = key;
            V[] vArr = this.values;
            Object[] objArr2 = new Object[vArr.length];
            System.arraycopy(vArr, 0, objArr2, 0, vArr.length);
            objArr2[indexOfKey] = value;
            return new SortedArrayMap(this.comparator, objArr, objArr2);
        } else if (this.keys.length > 25) {
            // Large maps are rebuilt as a tree-based map.
            Map hashMap = new HashMap(this.keys.length + 1);
            while (true) {
                Object[] objArr3 = this.keys;
                if (i >= objArr3.length) {
                    break;
                }
                hashMap.put(objArr3[i], this.values[i]);
                i++;
            }
            hashMap.put(key, value);
            return TreeSortedMap.Builder.buildFrom(new ArrayList(hashMap.keySet()), hashMap, NoOpCallback.INSTANCE, this.comparator);
        } else {
            // Inserting d into a, c, e puts it at lowerBound 2, giving a, c, d, e with the value
            // placed at the same index.
            i = lowerBound(key);
            Object[] insertAt = insertAt(this.keys, i, key);
            return new SortedArrayMap(this.comparator, insertAt, insertAt(this.values, i, value));
        }
    }

    @Override
    public Iterator<Map.Entry<K, V>> iteratorFrom(K key) {
        int lowerBound = lowerBound(key);
        return new ImmutableMapIterator(this, lowerBound, false);
    }

    @Override
    public AbstractSortedMap<K, V> remove(K key) {
        int indexOfKey = indexOfKey(key);
        if (indexOfKey == -1) {
            return this;
        }
        K[] kArr = this.keys;
        // The parts before and after the removed index are copied into arrays one element shorter,
        // which keeps keys and values aligned.
        Object[] objArr = new Object[(kArr.length - 1)];
        System.arraycopy(kArr, 0, objArr, 0, indexOfKey);
        int i = indexOfKey + 1;
        System.arraycopy(kArr, i, objArr, indexOfKey, kArr.length - i);
        V[] vArr = this.values;
        Object[] objArr2 = new Object[(vArr.length - 1)];
        System.arraycopy(vArr, 0, objArr2, 0, indexOfKey);
        System.arraycopy(vArr, i, objArr2, indexOfKey, vArr.length - i);
        return new SortedArrayMap(this.comparator, objArr, objArr2);
    }
}
