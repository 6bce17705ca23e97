// Stand-in for the sync engine's keys per listened target, as TargetRegistry's host hands them out.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TargetKeyIndex {
    public final Map<Integer, TargetKeys> byTarget = new HashMap<>();

    /** The keys of the target, kept from the first call on. */
    public TargetKeys getQuery(int targetId) {
        return byTarget.computeIfAbsent(targetId, id -> new TargetKeys());
    }
}
