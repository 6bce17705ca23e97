package unnamed;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The items of an array as an Iterable, in their order.
 */
public final class ArrayIterable<T> implements Iterable<T> {
    public final T[] items;

    public ArrayIterable(T[] items) {
        this.items = items;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(items).iterator();
    }
}
