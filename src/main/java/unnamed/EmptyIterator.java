/*
 * hasNext is always false and next throws NoSuchElementException, as Iterator requires past the
 * end.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * An iterator over nothing.
 */
public final class EmptyIterator extends ReadOnlyIterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
