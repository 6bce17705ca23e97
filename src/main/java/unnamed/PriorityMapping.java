/*
 * Two-way mapping between Priority constants and integer codes, built once in the static
 * initializer. valueByPriority is filled by hand, and priorityByValue is derived from it, so both
 * directions hold the same pairs. toValue and fromValue each look up one direction and throw when
 * there is no entry.
 */
package unnamed;

import android.util.SparseArray;

import java.util.EnumMap;
import java.util.Iterator;

public final class PriorityMapping {

    public static SparseArray<Priority> priorityByValue;
    public static EnumMap<Priority, Integer> valueByPriority;

    static {
        valueByPriority = new EnumMap<Priority, Integer>(Priority.class);
        priorityByValue = new SparseArray<Priority>();
        PriorityMapping.valueByPriority.put(Priority.DEFAULT, 0);
        PriorityMapping.valueByPriority.put(Priority.VERY_LOW, 1);
        PriorityMapping.valueByPriority.put(Priority.HIGHEST, 2);
        // The reverse map is built from the forward one, so an entry added to valueByPriority
        // above is enough for both lookups.
        final Iterator<Priority> iterator = PriorityMapping.valueByPriority.keySet().iterator();
        while (iterator.hasNext()) {
            final Priority priority = iterator.next();
            PriorityMapping.priorityByValue.append((int) PriorityMapping.valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(final Priority priority) {
        final Integer n = PriorityMapping.valueByPriority.get(priority);
        if (n == null) {
            // This is reached only for a Priority that was never put into valueByPriority above.
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return n;
    }

    public static Priority fromValue(final int n) {
        final Priority priority = PriorityMapping.priorityByValue.get(n);
        if (priority == null) {
            // For example, fromValue(7) throws, because only codes 0, 1 and 2 are mapped.
            throw new IllegalArgumentException(TextUtils2.concatInt("Unknown Priority for value ", n));
        }
        return priority;
    }

}
