/*
 * Provides a read-only ListIterator over positions 0 to nbrElements, where index is a cursor
 * sitting between elements. next() reads at the cursor and then advances it, and previous() steps
 * back and then reads. Both read through IndexedList.Iter's list, so they work only on instances
 * of that type. add and set always throw.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class BoundedListIterator extends ReadOnlyIterator implements ListIterator {

    public final int nbrElements;
    public int index;

    /**
     * The cursor may equal nbrElements. With 3 elements, index 3 is accepted, and hasNext() is
     * then false. Values below 0 or above 3 throw.
     */
    public BoundedListIterator(final int nbrElements, final int index) {
        if (index < 0 || index > nbrElements) {
            throw new IndexOutOfBoundsException(Preconditions.o(index, nbrElements, "index"));
        }
        this.nbrElements = nbrElements;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return index < nbrElements;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return ((IndexedList.Iter) this).list.get(index++);
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Decrement first: from index 2 this returns element 1 and leaves the cursor at 1,
        // matching previousIndex().
        return ((IndexedList.Iter) this).list.get(--index);
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    @Override
    public final void add(final Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(final Object e) {
        throw new UnsupportedOperationException();
    }

}
