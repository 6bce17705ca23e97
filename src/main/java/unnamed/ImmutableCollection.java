package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

// Read-only collection: every mutator method throws UnsupportedOperationException.
public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    /**
     * Shared zero-length array. Since toArray() passes it, an empty collection gets this same
     * shared instance back, and a nonempty one gets a new array.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartial();

    /** Start index of this collection's elements within {@link #internalArray()}. */
    public int getFromIndex() {
        throw new UnsupportedOperationException();
    }


    /** End index (exclusive) of this collection's elements within {@link #internalArray()}. */
    public int getToIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies the contents of this immutable collection into the specified array at the specified
     * offset. Returns {@code offset + size()}.
     */
    public int copyInto(Object[] dst, int offset) {
        // Requires dst to have room from offset up to offset + size(); otherwise
        // ArrayIndexOutOfBoundsException. Example: 3 elements at offset 2 fill slots 2 to 4 and
        // return 5.
        Iterator<E> iterator = iteratorImpl();
        while (iterator.hasNext()) {
            dst[offset++] = iterator.next();
        }
        return offset;
    }

    /**
     * Returns an unmodifiable iterator across the elements in this collection.
     */
    public abstract ReadOnlyIterator<E> iteratorImpl();

    @Override
    public Iterator<E> iterator() {
        return iteratorImpl();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    /**
     * A null argument throws NullPointerException. A too-small array is replaced by a new one of
     * the same runtime type. A larger one gets null right after the last element.
     */
    @Override
    public final <T> T[] toArray(T[] other) {
        Objects.requireNonNull(other);
        int size = size();
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                // Subclasses that return a non-null internalArray must also override getFromIndex
                // and getToIndex, because the defaults throw.
                return Arrays.copyOfRange(internal, getFromIndex(), getToIndex(), (Class<? extends T[]>) other.getClass());
            }
            other = (T[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (other.length > size) {
            other[size] = null;
        }
        copyInto(other, 0);
        return other;
    }

    /**
     * If this collection's data is backed by an array, returns that array. Otherwise, returns {@code
     * null}. The caller must not modify any elements of the returned array.
     */
    public Object[] internalArray() {
        return null;
    }

    /**
     * Serialization writes a SerializedForm holding an array snapshot in place of this object.
     */
    public Object writeReplace() {
        return new ListSerialization.SerializedForm(toArray());
    }
}
