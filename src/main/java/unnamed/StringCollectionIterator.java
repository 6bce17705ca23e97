/*
 * Iterates the strings of a ReadOnlyStringList's delegate, taking the delegate's iterator once at
 * construction. hasNext and next pass straight through to that iterator.
 */
package unnamed;

import java.util.Iterator;

public final class StringCollectionIterator implements Iterator {
    public final ReadOnlyStringList holder;
    public Iterator<String> iterator;

    public StringCollectionIterator(ReadOnlyStringList list) {
        this.holder = list;
        iterator = list.delegate.iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return iterator.next();
    }

    @Override
    public final void remove() {
        // Removal always throws, so the list cannot be changed through this iterator.
        throw new UnsupportedOperationException();
    }
}
