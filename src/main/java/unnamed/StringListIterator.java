/*
 * A read-only list iterator over strings. Every move and index query is forwarded to the
 * delegate's own list iterator, started at the given index. remove, set and add always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

/**
 * ReadOnlyStringList's list iterator: moves over its delegate's list iterator from the given
 * index; every change throws, so the list can't be changed through it.
 */
public final class StringListIterator implements ListIterator<String> {
    public final ListIterator<String> iterator;

    @SuppressWarnings("unchecked")
    public StringListIterator(ReadOnlyStringList list, int index) {
        // The index follows ListIterator rules: it runs from 0 to the list's size. For example,
        // index 2 on a three-element list makes the first next() return the third element.
        this.iterator = list.delegate.listIterator(index);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public String next() {
        return iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public String previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        // Throwing here keeps the list unchanged through this iterator.
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(String element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(String element) {
        throw new UnsupportedOperationException();
    }
}
