/*
 * Stateless comparator shared through INSTANCE that orders RankedKey values by priority and breaks
 * ties by the natural String order of their names.
 */
package unnamed;

import java.util.Comparator;

public final class SortKeyComparator2 implements Comparator {
    public static final SortKeyComparator2 INSTANCE = new SortKeyComparator2();

    @Override
    public int compare(Object first, Object second) {
        // Arguments that are not RankedKey make these casts throw ClassCastException.
        RankedKey left = (RankedKey) first;
        RankedKey right = (RankedKey) second;

        int result = ProtoUtil.compareInts(left.priority, right.priority);
        if (result == 0) {
            // Reached only on equal priorities; for example, priorities 2 and 2 with names "a" and
            // "b" return a negative value.
            result = left.name.compareTo(right.name);
        }

        return result;
    }
}
