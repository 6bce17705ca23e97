/*
 * A list of E backed by a plain array: slots 0 to size-1 hold the elements and any slots beyond
 * them are spare capacity. Each of the four mutators calls ensureMutable first, then checks the
 * index, shifts or grows the array, and finally increments modCount. get and set work in place
 * with no copying.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ArrayBackedList<E>
        extends MutableListBase<E>
        implements RandomAccess {

    /**
     * Shared zero-capacity instance. The static block clears its mutable flag, so the
     * ensureMutable check in each mutator applies to it.
     */
    public static final ArrayBackedList<Object> EMPTY =
            new ArrayBackedList<Object>(new Object[0], 0);

    static {
        EMPTY.mutable = false;
    }
    /**
     * The array length is the capacity, and add and remove rely on size staying at most that
     * length. Both fields are public, so code that writes them directly must keep that rule.
     */
    public E[] elements;
    public int size;

    public ArrayBackedList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }
    /** {@inheritDoc} */
    @Override
    public final boolean add(E e) {
        ensureMutable();
        // Growth trace: size 4 becomes capacity 7, and size 0 becomes 1, so even the empty array
        // can grow.
        if (size == elements.length) {
            // resize to 1.5x(size) + 1
            // we are at size, so this is just size / 2 + size + 1
            this.elements = Arrays.copyOf(elements, size * 3 / 2 + 1);
        }
        elements[size++] = e;
        modCount++;
        return true;
    }
    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }
    public final String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }
    /** {@inheritDoc} */
    @Override
    public final E get(int index) {
        // The explicit check matters because slots from size up to the array length can still hold
        // values that must not be returned.
        checkIndex(index);
        return elements[index];
    }
    /** {@inheritDoc} */
    @Override
    public final CopyableList<E> mutableCopyWithCapacity(int capacity) {
        // A capacity below size would cut off live elements; an equal capacity gives a full copy.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new ArrayBackedList<E>(
                Arrays.copyOf(elements, capacity), size);
    }
    /** {@inheritDoc} */
    @Override
    public final E remove(int index) {
        ensureMutable();
        checkIndex(index);
        E value = elements[index];
        // Removing the last element needs no shift. Otherwise the tail moves left by one; for
        // example, size 5 and index 1 copies 3 elements.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }
    /** {@inheritDoc} */
    @Override
    public final E set(int index, E element) {
        ensureMutable();
        checkIndex(index);
        E value = elements[index];
        elements[index] = element;
        modCount++;
        return value;
    }
    /** {@inheritDoc} */
    @Override
    public final int size() {
        return size;
    }
    /** {@inheritDoc} */
    @Override
    public final void add(int index, E element) {
        ensureMutable();
        // Unlike checkIndex, an index equal to size is allowed and appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        if (size < elements.length) {
            // we have room for one more so just shift the tail
            System.arraycopy(elements, index, elements, index + 1, size - index);
        } else {
            // we don't have room, so do the arraycopy here
            @SuppressWarnings("unchecked")
            E[] newArray = (E[]) new Object[TextUtils2.scaleOffset(size, 3, 2, 1)];
            // The head [0, index) copies straight across and the tail shifts one to the right,
            // leaving slot index free; for example, size 3 and index 1 copies 1 element and then
            // 2.
            System.arraycopy(elements, 0, newArray, 0, index);
            System.arraycopy(this.elements, index, newArray, index + 1, this.size - index);
            this.elements = newArray;
        }
        elements[index] = element;
        size++;
        modCount++;
    }
}
