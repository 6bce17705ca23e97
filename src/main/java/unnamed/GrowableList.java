package unnamed;

import java.util.Arrays;

/**
 * A list that is filled once and then sealed (Kotlin's buildList): Checks.newGrowableList() makes
 * one, callers append through reserve() + insert(offset + size, element), and Checks.build(list)
 * seals it, after which every change throws UnsupportedOperationException.
 */
public final class GrowableList<E> extends AbstractGrowableList<E> {
    public Object[] array = new Object[10];
    /** Index of the first element in array (0 for a list made by newGrowableList). */
    public int offset;
    public int size;
    public boolean sealed;

    /** Checks that the list may still change (the callers call it before each insert). */
    public void reserve() {
        checkMutable();
    }

    public void checkMutable() {
        if (sealed) {
            throw new UnsupportedOperationException();
        }
    }

    /** Puts element at the absolute index (offset + position) and moves the later ones up. */
    public void insert(int index, E element) {
        checkMutable();
        int position = index - offset;
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(TextUtils2.concatIntPair("index: ", position, ", size: ", size));
        }
        if (offset + size == array.length) {
            array = Arrays.copyOf(array, array.length * 2);
        }
        System.arraycopy(array, index, array, index + 1, offset + size - index);
        array[index] = element;
        size++;
        modCount++;
    }

    /** Takes out the element at the absolute index and moves the later ones down. */
    @SuppressWarnings("unchecked")
    public E elementAt(int index) {
        E old = (E) array[index];
        System.arraycopy(array, index + 1, array, index, offset + size - index - 1);
        size--;
        array[offset + size] = null;
        modCount++;
        return old;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(TextUtils2.concatIntPair("index: ", index, ", size: ", size));
        }
        return (E) array[offset + index];
    }

    @Override
    public E set(int index, E element) {
        checkMutable();
        E old = get(index);
        array[offset + index] = element;
        return old;
    }

    @Override
    public void add(int index, E element) {
        insert(offset + index, element);
    }
}
