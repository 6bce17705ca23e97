/*
 * Subclasses supply hasNext and next, and every call to remove throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterator that cannot remove.
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
