/*
 * Map from long keys to values, kept as two parallel arrays sorted by key and searched by binary
 * search. Removal only puts the DELETED marker in a slot and sets needsGc. The gaps are closed
 * later: when size, keyAt, valueAt, containsKey or toString runs, or when a put or insert would
 * need to grow the arrays. Entries up to count stay in key order, which keeps binary search and
 * index access correct.
 */
package unnamed;

public class LongSparseArray<E> implements Cloneable {
    /**
     * Shared marker for removed slots, compared by identity.
     */
    public static final Object DELETED = new Object();
    /**
     * True while at least one slot below count holds DELETED.
     */
    public boolean needsGc = false;
    public long[] keys;
    public Object[] values;
    /**
     * Number of used slots, including DELETED ones until gc runs.
     */
    public int count;

    public LongSparseArray() {
        // Default capacity of 10, rounded by ArrayUtils.idealSize in the other constructor.
        this(10);
    }

    public void put(long key, E value) {
        int i = this.count;
        // Appending is allowed only for a key above the last one, which keeps the keys sorted.
        // With keys [1, 5], put(3) goes to insert, while put(9) is stored at index 2.
        if (i != 0 && key <= this.keys[i - 1]) {
            this.insert(key, value);
        } else {
            // Gaps are closed only when the arrays are full, so the append may fit without
            // growing.
            if (this.needsGc && i >= this.keys.length) {
                this.gc();
            }

            // gc may have made count smaller, so it is read again.
            i = this.count;
            if (i >= this.keys.length) {
                // Grows to idealSize(count + 1) and copies all old entries into the new arrays.
                int n = ArrayUtils.idealSize(i + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            this.keys[i] = key;
            this.values[i] = value;
            ++this.count;
        }
    }

    public void clear() {
        int n = this.count;
        Object[] values = this.values;

        // Values are nulled so they can be garbage collected. Keys stay, but count 0 hides them.
        for (int i = 0; i < n; ++i) {
            values[i] = null;
        }

        this.count = 0;
        this.needsGc = false;
    }

    @Override
    public LongSparseArray<E> clone() {
        LongSparseArray clone = null;

        try {
            clone = (LongSparseArray) super.clone();
            // The arrays are copied so changes to the clone don't move the original's entries. The
            // stored values themselves are shared.
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
        return clone;
    }

    public boolean containsKey(long key) {

        // gc runs before the search so a removed key is no longer found. Without it, a DELETED
        // slot would still report its key as present.
        if (this.needsGc) {
            this.gc();
        }

        return ArrayUtils.binarySearch(this.keys, this.count, key) >= 0;
    }

    /**
     * Slides the live entries left in their old order and nulls each value slot it empties. For
     * example, values [a, DELETED, c] with keys [1, 2, 3] become keys [1, 3] and count 2.
     */
    public final void gc() {
        int n = this.count;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        Object val;
        for (int i = 0; i < n; ++i) {
            val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                ++o;
            }
        }

        this.needsGc = false;
        this.count = o;
    }

    public E get(long key) {
        return this.getOrDefault(key, null);
    }

    public E getOrDefault(long key, E valueIfKeyNotFound) {

        int e = ArrayUtils.binarySearch(this.keys, this.count, key);
        // No gc runs here; a slot holding DELETED reads as missing and gives the default.
        return e < 0 || this.values[e] == DELETED ? valueIfKeyNotFound : (E) this.values[e];
    }

    public boolean isEmpty() {
        return this.size() == 0;
    }

    /**
     * The index must be below size(), which counts after gc.
     */
    public long keyAt(int index) {
        if (this.needsGc) {
            this.gc();
        }

        return this.keys[index];
    }

    public void insert(long key, E value) {

        int length;
        // An exact match is overwritten, even a DELETED one, which brings the key back.
        int e = ArrayUtils.binarySearch(this.keys, this.count, key);
        if (e >= 0) {
            this.values[e] = value;
        } else {
            length = ~e;
            // A DELETED slot at the insertion point is reused without shifting. With keys [2, 4,
            // 6] and 4 removed, insert(3) lands at index 1, replacing 4, and the order [2, 3, 6]
            // still holds.
            if (length < this.count && this.values[length] == DELETED) {
                this.keys[length] = key;
                this.values[length] = value;
            } else {
                // gc moves entries, so the insertion point is searched again afterwards.
                if (this.needsGc && this.count >= this.keys.length) {
                    this.gc();
                    length = ~ArrayUtils.binarySearch(this.keys, this.count, key);
                }

                int size;
                if (this.count >= this.keys.length) {
                    size = ArrayUtils.idealSize(this.count + 1);
                    long[] nkeys = new long[size];
                    Object[] nvalues = new Object[size];
                    System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                    System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                    this.keys = nkeys;
                    this.values = nvalues;
                }

                // Moves the tail right by one to open the slot; nothing moves when inserting at
                // the end.
                size = this.count - length;
                if (size != 0) {
                    System.arraycopy(this.keys, length, this.keys, length + 1, this.count - length);
                    System.arraycopy(this.values, length, this.values, length + 1, this.count - length);
                }

                this.keys[length] = key;
                this.values[length] = value;
                ++this.count;
            }
        }
    }

    public void remove(long key) {

        int e = ArrayUtils.binarySearch(this.keys, this.count, key);
        // A missing or already removed key changes nothing and leaves needsGc as it was.
        if (e >= 0 && this.values[e] != DELETED) {
            this.values[e] = DELETED;
            this.needsGc = true;
        }
    }

    public E valueAt(int index) {
        if (this.needsGc) {
            this.gc();
        }

        return (E) this.values[index];
    }

    public int size() {
        if (this.needsGc) {
            this.gc();
        }

        return this.count;
    }

    @Override
    public String toString() {
        // size() runs gc first, so the loop below sees only live entries.
        if (this.size() <= 0) {
            return "{}";
        } else {
            // Starting capacity estimate of 28 characters per entry.
            StringBuilder buffer = new StringBuilder(this.count * 28);
            buffer.append('{');

            for (int i = 0; i < this.count; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                long key = this.keyAt(i);
                buffer.append(key);
                buffer.append('=');

                Object value = this.valueAt(i);
                // A map stored inside itself is printed as "(this Map)" so printing can't recurse
                // forever.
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

    public LongSparseArray(int capacity) {
        // Capacity 0 uses the shared empty arrays, and the first put grows them.
        if (capacity == 0) {
            this.keys = ArrayUtils.EMPTY_LONGS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            capacity = ArrayUtils.idealSize(capacity);
            this.keys = new long[capacity];
            this.values = new Object[capacity];
        }
    }
}
