/*
 * Keeps int keys in ascending order in keys, with each value at the same index in values, and
 * finds keys by binary search over the first size slots. put inserts at the search's insertion
 * point and shifts later entries right, or reuses a TOMBSTONE slot at that point. append is a fast
 * path for a key larger than the last one and otherwise defers to put. Both grow the arrays to
 * ArrayUtils.idealIntArraySize of the needed length when they are full.
 */
package unnamed;

public class SortedIntArray<E> implements Cloneable {

    // Marks a slot whose value has been removed
    public static final Object TOMBSTONE = new Object();

    public int[] keys;
    public Object[] values;
    /**
     * Count of live entries; only the first size slots of keys and values are searched or printed.
     */
    public int size;

    public SortedIntArray() {
        this(10);
    }

    public SortedIntArray(int initialCapacity) {
        // A capacity of 0 starts with the shared empty arrays, which the first append or put then
        // replaces with larger ones.
        if (initialCapacity == 0) {
            keys = ArrayUtils.EMPTY_INTS;
            values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealIntArraySize(initialCapacity);
            keys = new int[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

    public void append(int key, E value) {
        // A key not greater than the last one cannot go at the end without breaking the ascending
        // order, so it goes through put, which also replaces an existing key.
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }
        int pos = size;
        if (pos >= keys.length) {
            int n = ArrayUtils.idealIntArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }
        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    @Override
    public SortedIntArray<E> clone() {
        SortedIntArray<E> clone = null;
        try {
            clone = (SortedIntArray<E>) super.clone();
            // The arrays are copied so the clone and the original never share storage, but the
            // value objects themselves are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    public E get(int key) {
        return getOrDefault(key, null);
    }

    public E getOrDefault(int key, E valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearch(keys, size, key);

        if (i < 0 || values[i] == TOMBSTONE) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    /**
     * Compares by identity (==), not equals, scanning slots in order, so the first match wins.
     */
    public int indexOfValue(E value) {
        for (int i = 0; i < size; i++)
            if (values[i] == value)
                return i;

        return -1;
    }

    public int keyAt(int index) {
        return keys[index];
    }

    public void put(int key, E value) {
        int i = ArrayUtils.binarySearch(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            // ~i turns the negative search result into the insertion point. For example, key 7 in
            // {2,5,9} yields -3, and ~(-3) is 2.
            i = ~i;

            // A tombstone at the insertion point can be overwritten in place, because the new key
            // still sorts between its neighbours.
            if (i < size && values[i] == TOMBSTONE) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            if (size >= keys.length) {
                int n = ArrayUtils.idealIntArraySize(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts entries from i onward up one slot. For example, inserting 7 into {2,5,9}
            // moves 9 to index 3 and writes 7 at index 2.
            int n = size - i;
            if (n != 0) {
                System.arraycopy(keys, i, keys, i + 1, n);
                System.arraycopy(values, i, values, i + 1, n);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    public E valueAt(int index) {
        return (E) values[index];
    }

    public int size() {
        return size;
    }

    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A value that is this map itself prints as "(this Map)" instead of calling its own
            // toString again.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
