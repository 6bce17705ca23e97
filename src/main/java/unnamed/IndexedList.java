package unnamed;

import java.util.List;

/**
 * A list walked by index: its Iter is the BoundedListIterator that reads list's elements.
 */
public final class IndexedList {
    private IndexedList() {
    }

    /** Iterates list from index on. */
    public static final class Iter extends BoundedListIterator {
        public final List<?> list;

        public Iter(List<?> list, int index) {
            super(list.size(), index);
            this.list = list;
        }
    }
}
