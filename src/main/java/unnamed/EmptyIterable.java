/*
 * Each call returns the shared EmptyIterators.EMPTY_ITERATOR, so iteration ends at once.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterable over nothing.
 */
public final class EmptyIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return EmptyIterators.EMPTY_ITERATOR;
    }
}
