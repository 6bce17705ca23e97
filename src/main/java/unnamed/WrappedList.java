package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only view of a list in reverse order (a ride back over the same route); it reads through
 * to the list it wraps.
 */
public final class WrappedList<T> extends AbstractList<T> {
    private final List<T> list;

    public WrappedList(List<T> list) {
        this.list = list;
    }

    @Override
    public T get(int index) {
        return list.get(list.size() - 1 - index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
