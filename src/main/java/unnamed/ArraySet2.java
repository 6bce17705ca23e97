/*
 * Keeps a set in two parallel arrays: mHashes holds element hash codes in ascending order, and
 * mArray holds each element at the same index. A lookup binary-searches the hashes, then scans the
 * neighbouring slots that share the hash, comparing with equals. A miss returns the bitwise
 * complement of the insertion point, and add turns that back into a slot index. Capacity grows 4,
 * then 8, then by half again, and shrinks once the set falls below a third full. Arrays of length
 * 4 and 8 are recycled through two static caches that every instance shares under the class lock.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet2<E> implements Collection<E>, Set<E> {
    public static final int[] EMPTY_HASHES = new int[0];
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Head of a chain of cached Object[8] arrays: slot 0 of each links to the next cached array,
     * and slot 1 holds its matching int[8] hash array.
     */
    public static Object[] bigCache;
    /**
     * Number of arrays in the bigCache chain, never raised past CACHE_SIZE (10).
     */
    public static int bigCacheSize;
    /**
     * Same chain as bigCache, for arrays of length BASE_SIZE (4).
     */
    public static Object[] smallCache;
    public static int smallCacheSize;
    /**
     * Created on the first iterator() call and reused after that.
     */
    public MapCollections<E, E> mCollections;
    public Object[] mArray = EMPTY_ARRAY;
    /**
     * The first mSize entries are sorted ascending, and mHashes[i] is the hash of mArray[i], with
     * 0 standing for null; both arrays always have the same length, which is the capacity.
     */
    public int[] mHashes = EMPTY_HASHES;
    public int mSize = 0;

    // Keeps arrays of BASE_SIZE and BASE_SIZE * 2 entries for reuse, chained through slot 0.
    public static void recycleArrays(int[] hashes, Object[] array, int size) {
        // Only lengths 8 and 4 are cached; arrays of any other length are left for the garbage
        // collector.
        if (hashes.length == (BASE_SIZE * 2)) {
            synchronized (ArraySet2.class) {
                // Once 10 arrays are cached, further arrays are dropped rather than chained.
                if (bigCacheSize < CACHE_SIZE) {
                    array[0] = bigCache;
                    array[1] = hashes;
                    // Slots 0 and 1 are overwritten by the chain link and the hash array, and
                    // slots 2 to size-1 are nulled so a cached array keeps no former elements
                    // alive.
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    bigCache = array;
                    bigCacheSize++;
                }
            }
        } else if (hashes.length == BASE_SIZE) {
            synchronized (ArraySet2.class) {
                if (smallCacheSize < CACHE_SIZE) {
                    array[0] = smallCache;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    smallCache = array;
                    smallCacheSize++;
                }
            }
        }
    }

    @Override
    public boolean add(E value) {
        int index;
        int hash;
        // Null cannot supply hashCode(), so it is stored with hash 0 and found by indexOfNull.
        if (value == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = value.hashCode();
            index = indexOfValue(value, hash);
        }
        // A non-negative index means an equal element is already present, so the set is left
        // unchanged.
        if (index >= 0) {
            return false;
        }

        // Turns the negative search result back into the insertion point, so -3 becomes slot 2.
        int index2 = ~index;
        // When full, capacity goes from 0–3 to 4, from 4–7 to 8, and from 8 or more to mSize *
        // 1.5; for example 8 becomes 12 and 12 becomes 18.
        if (this.mSize >= this.mHashes.length) {
            int n = 4;
            if (this.mSize >= 8) {
                n = this.mSize + (this.mSize >> 1);
            } else if (this.mSize >= 4) {
                n = 8;
            }
            int[] ohashes = this.mHashes;
            Object[] oarray = this.mArray;
            allocArrays(n);
            if (this.mHashes.length > 0) {
                System.arraycopy(ohashes, 0, this.mHashes, 0, ohashes.length);
                System.arraycopy(oarray, 0, this.mArray, 0, oarray.length);
            }
            // Must come after the copies, because recycling overwrites slots 0 and 1 and nulls the
            // rest of the old array.
            recycleArrays(ohashes, oarray, mSize);
        }

        // Shifts the tail right by one to open the slot, keeping hashes sorted; with hashes
        // [1,5,9], inserting hash 7 at slot 2 moves 9 to slot 3.
        if (index2 < this.mSize) {
            System.arraycopy(this.mHashes, index2, this.mHashes, index2 + 1, this.mSize - index2);
            System.arraycopy(this.mArray, index2, this.mArray, index2 + 1, this.mSize - index2);
        }

        this.mHashes[index2] = hash;
        this.mArray[index2] = value;
        this.mSize++;
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        // Sizes the arrays once for the worst case of every incoming element being new; duplicates
        // leave spare capacity.
        int amount = this.mSize + collection.size();
        if (this.mHashes.length < amount) {
            int[] ohashes = this.mHashes;
            Object[] oarray = this.mArray;
            allocArrays(amount);
            if (this.mSize > 0) {
                System.arraycopy(ohashes, 0, this.mHashes, 0, this.mSize);
                System.arraycopy(oarray, 0, this.mArray, 0, this.mSize);
            }
            // Recycling follows the copy for the same reason as in add.
            recycleArrays(ohashes, oarray, mSize);
        }

        boolean added = false;
        // Each element still goes through add for its search and duplicate check; the result is
        // true if at least one was inserted.
        for (E value : collection) {
            boolean addedThis = add(value);
            added = added || addedThis;
        }
        return added;
    }

    private static final int BASE_SIZE = 4;
    private static final int CACHE_SIZE = 10;

    /**
     * A size of exactly 8 or 4 is taken from the matching cache when one is present; any other
     * size, or an empty cache, gets fresh arrays.
     */
    public final void allocArrays(int size) {
        if (size == (BASE_SIZE * 2)) {
            synchronized (ArraySet2.class) {
                if (bigCache != null) {
                    Object[] bigCache = ArraySet2.bigCache;
                    this.mArray = bigCache;
                    // Pops the chain head: slot 0 gives the next cached array and slot 1 gives the
                    // hashes, and both slots are then cleared so the new owner sees no link data.
                    ArraySet2.bigCache = (Object[])bigCache[0];
                    this.mHashes = (int[])bigCache[1];
                    bigCache[1] = null;
                    bigCache[0] = null;
                    bigCacheSize--;
                    return;
                }
            }
        } else if (size == BASE_SIZE) {
            synchronized (ArraySet2.class) {
                if (smallCache != null) {
                    Object[] smallCache = ArraySet2.smallCache;
                    this.mArray = smallCache;
                    ArraySet2.smallCache = (Object[])smallCache[0];
                    this.mHashes = (int[])smallCache[1];
                    smallCache[1] = null;
                    smallCache[0] = null;
                    smallCacheSize--;
                    return;
                }
            }
        }
        this.mHashes = new int[size];
        this.mArray = new Object[size];
    }

    @Override
    public void clear() {
        // An empty set already holds the shared zero-length arrays, which must not be recycled.
        if (this.mSize != 0) {
            ArraySet2.recycleArrays(this.mHashes, this.mArray, mSize);
            this.mHashes = ArraySet2.EMPTY_HASHES;
            this.mArray = ArraySet2.EMPTY_ARRAY;
            this.mSize = 0;
        }
    }

    @Override
    public boolean contains(Object key) {
        return this.indexOf(key) >= 0;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // Stops at the first missing element; an empty collection yields true.
        for (Object value : collection) {
            if (!contains(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any Set of the same size that contains every element counts as equal, whatever its
        // implementation.
        if (object instanceof Set) {
            Set set = (Set) object;
            if (this.mSize != set.size()) {
                return false;
            }
            int i = 0;
            while (i < this.mSize) {
                try {
                    Object element = this.mArray[i];
                    if (!set.contains(element)) {
                        return false;
                    }
                    i++;
                } catch (NullPointerException unused) {
                    return false;
                } catch (ClassCastException unused2) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Precondition: value is non-null. Returns the matching index, or the complement of the slot
     * where value would be inserted.
     */
    public final int indexOfValue(Object value, int hash) {
        int N = this.mSize;
        if (N == 0) {
            return -1;
        }
        int index = ArrayUtils.binarySearch(this.mHashes, N, hash);
        // A negative result means no stored element has this hash; otherwise the search landed
        // somewhere within a run of equal hashes.
        if (index < 0 || value.equals(this.mArray[index])) {
            return index;
        }
        // Scans right and then left across the run of equal hashes, since the binary search may
        // have landed on any member of it.
        int end = index + 1;
        while (end < N && this.mHashes[end] == hash) {
            if (value.equals(this.mArray[end])) {
                return end;
            }
            end++;
        }
        int i = index - 1;
        while (i >= 0 && this.mHashes[i] == hash) {
            if (value.equals(this.mArray[i])) {
                return i;
            }
            i--;
        }
        // For hashes [3,7,7,9] and an absent value with hash 7, end reaches 3 and this returns ~3
        // = -4, so add places the new element right after the run.
        return ~end;
    }

    @Override
    public int hashCode() {
        // Sums the stored hashes, with null counting as 0, which matches the Set hashCode rule;
        // the int sum wraps on overflow.
        int result = 0;
        int[] hashes = this.mHashes;
        int s = this.mSize;
        for (int i = 0; i < s; i++) {
            result += hashes[i];
        }
        return result;
    }

    public int indexOf(Object key) {
        return key == null ? indexOfNull() : indexOfValue(key, key.hashCode());
    }

    @Override
    public boolean isEmpty() {
        return this.mSize <= 0;
    }

    @Override
    public Iterator<E> iterator() {
        // The adapter and its key-set view are built once and kept, so later calls only ask the
        // view for a new iterator.
        if (this.mCollections == null) {
            this.mCollections = new ListAdapter(this);
        }
        MapCollections<E, E> collections = this.mCollections;
        if (collections.keySet == null) {
            collections.keySet = collections.new KeySet();
        }
        return collections.keySet.iterator();
    }

    /**
     * Same search as indexOfValue, using hash 0 and comparing by identity with null; elements
     * whose hashCode is 0 share the run with null.
     */
    public final int indexOfNull() {
        int amount = mSize;
        if (amount == 0) {
            return -1;
        }
        int index = ArrayUtils.binarySearch(this.mHashes, amount, 0);
        if (index < 0 || this.mArray[index] == null) {
            return index;
        }
        int end = index + 1;
        while (end < amount && this.mHashes[end] == 0) {
            if (this.mArray[end] == null) {
                return end;
            }
            end++;
        }
        int i = index - 1;
        while (i >= 0 && this.mHashes[i] == 0) {
            if (this.mArray[i] == null) {
                return i;
            }
            i--;
        }
        return ~end;
    }

    @Override
    public boolean remove(Object key) {
        int index = indexOf(key);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean result = false;
        // True if any element was removed; a repeated value in the collection simply misses after
        // its first removal.
        for (Object value : collection) {
            boolean removeResult = remove(value);
            result |= removeResult;
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean removed = false;
        // Walks from the end so the left shift in removeAt never moves an element that is still to
        // be visited.
        for (int i = mSize - 1; i >= 0; i--) {
            if (!collection.contains(this.mArray[i])) {
                removeAt(i);
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Precondition: 0 <= index < mSize.
     */
    public E removeAt(int index) {
        Object[] objects = this.mArray;
        Object value = objects[index];
        // Removing the only element recycles the arrays and returns to the shared empty ones.
        if (this.mSize <= 1) {
            recycleArrays(mHashes, mArray, mSize);
            this.mHashes = EMPTY_HASHES;
            this.mArray = EMPTY_ARRAY;
            this.mSize = 0;
        } else {
            // Keeps the arrays while capacity is at most 8 or the set is still at least a third
            // full; with capacity 18, mSize 6 keeps them and mSize 5 shrinks them.
            if (this.mHashes.length <= (BASE_SIZE * 2) || this.mSize >= this.mHashes.length / 3) {
                this.mSize--;
                if (index < this.mSize) {
                    System.arraycopy(this.mHashes, index + 1, this.mHashes, index, this.mSize - index);
                    System.arraycopy(this.mArray, index + 1, this.mArray, index, this.mSize - index);
                }
                // Nulls the vacated last slot so the array no longer references the removed
                // element.
                this.mArray[this.mSize] = null;
            } else {
                // Uses the size before the decrement: capacity 36 with mSize 11 gives 11 + 5 = 16,
                // and any mSize up to 8 gives 8.
                int n = this.mSize > 8 ? this.mSize + (this.mSize >> 1) : 8;
                int[] ohashes = this.mHashes;
                Object[] oarray = this.mArray;
                allocArrays(n);
                this.mSize--;
                // Copies the part before index and the part after it into the new arrays, leaving
                // out the removed element.
                if (index > 0) {
                    System.arraycopy(ohashes, 0, this.mHashes, 0, index);
                    System.arraycopy(oarray, 0, this.mArray, 0, index);
                }
                if (index < this.mSize) {
                    System.arraycopy(ohashes, index + 1, this.mHashes, index, this.mSize - index);
                    System.arraycopy(oarray, index + 1, this.mArray, index, this.mSize - index);
                }
            }
        }
        return (E) value;
    }

    @Override
    public int size() {
        return this.mSize;
    }

    @Override
    public Object[] toArray() {
        Object[] copy = new Object[this.mSize];
        System.arraycopy(this.mArray, 0, copy, 0, this.mSize);
        return copy;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // Starts with room for about 14 characters per element.
        StringBuilder buffer = new StringBuilder(this.mSize * 14);
        buffer.append('{');
        for (int i = 0; i < this.mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object value = this.mArray[i];
            // A set that contains itself prints a placeholder instead of recursing without end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    @Override
    public <T> T[] toArray(T[] oneArray) {
        // An array that is too small is replaced by a new one of the same component type, sized to
        // mSize.
        if (oneArray.length < this.mSize) {
            @SuppressWarnings("unchecked")
            T[] replacement = (T[])Array.newInstance(oneArray.getClass().getComponentType(), this.mSize);
            oneArray = replacement;
        }
        System.arraycopy(this.mArray, 0, oneArray, 0, this.mSize);
        // Following the Collection contract, a larger array gets null right after the last element
        // to mark the end.
        if (oneArray.length > this.mSize) {
            oneArray[this.mSize] = null;
        }
        return oneArray;
    }
}
