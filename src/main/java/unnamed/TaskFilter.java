package unnamed;

import java.util.ArrayList;

/**
 * The key of a Firestore document: its slash-separated path ("collection/id[/collection/id...]").
 * Two keys are equal when their paths are; sets of keys keep them in path order.
 */
public final class TaskFilter {
    /** The empty set of keys, in path order. */
    public static final ImmutableSortedSet<TaskFilter> EMPTY =
            new ImmutableSortedSet<>(new ArrayList<>(), (a, b) -> a.path.compareTo(b.path));

    public final String path;

    public TaskFilter(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TaskFilter && path.equals(((TaskFilter) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
