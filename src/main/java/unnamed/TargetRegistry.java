package unnamed;

import com.google.firebase.firestore.DocumentViewChange;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TargetRegistry {

    public interface Host {
    }

    public final Host host;

    /** The tracked change state of each target id. */
    public final Map<Integer, ChangeTracker> targets = new HashMap<>();

    /** The latest document reported for each key. */
    public Map<TaskFilter, DocumentEntry> pendingMessages = new HashMap<>();

    /** The target ids that each key has been marked for. */
    public Map<TaskFilter, Set<Integer>> targetIdsByKey = new HashMap<>();

    public Set<Integer> pendingIds = new HashSet<>();

    /**
     * The host must be a RemoteTargetHost, because several methods cast it and would throw
     * ClassCastException otherwise.
     */
    public TargetRegistry(Host host) {
        this.host = host;
    }

    /** Gets or creates the internal {@link ChangeTracker} for the given target ID. */
    public final ChangeTracker getOrCreateTarget(int targetId) {
        ChangeTracker result = targets.get(targetId);
        if (result == null) {
            result = new ChangeTracker();
            targets.put(targetId, result);
        }
        return result;
    }

    public final boolean isTargetActive(int targetId) {
        return this.getTarget(targetId) != null;
    }

    public final TargetInfo getTarget(int targetId) {
        ChangeTracker targetGroup = targets.get(targetId);

        // A target whose tracker is batching counts as inactive and yields null. Otherwise the
        // host's targetCache decides, and it may also return null.
        return targetGroup == null || !targetGroup.isBatching()
                ? ((RemoteTargetHost) host).targetCache.get(targetId)
                : null;
    }

    public final void markTargetChange(int targetId,
                                       TaskFilter key,
                                       DocumentEntry associatedMessage) {
        // Changes for inactive targets are dropped without any record.
        boolean checkTargetIdActive = this.getTarget(targetId) != null;
        if (!checkTargetIdActive) {
            return;
        }
        ChangeTracker targetGroup = getOrCreateTarget(targetId);
        // Both branches set changed. The key's entry becomes REMOVED when the target's query root
        // contains the key, and is cleared otherwise.
        if (isDocumentRemoved(targetId, key)) {
            DocumentViewChange.Type change = DocumentViewChange.Type.REMOVED;
            targetGroup.changed = true;
            targetGroup.changes.put(key, change);
        } else {
            targetGroup.changed = true;
            targetGroup.changes.remove(key);
        }

        // Target ids accumulate for a key across calls. The set is created on first use.
        Set<Integer> associatedTargets =  targetIdsByKey.get(key);
        if (associatedTargets == null) {
            associatedTargets = new HashSet<>();
        }
        associatedTargets.add(targetId);
        targetIdsByKey.put(key, associatedTargets);

        // A null message leaves any earlier document for the key in place.
        if (associatedMessage != null) {
            pendingMessages.put(key, associatedMessage);
        }
    }

    /**
     * Replaces the state of an active target with a fresh one and marks every document
     * currently in the target again.
     */
    public final void resetTarget(int targetId) {
        boolean checkTargetIdExistsAndActive = targets.get(targetId) != null &&
                !targets.get(targetId).isBatching();
        // The tracker must exist and must not be batching, or checkState fails.
        Preconditions.checkState(checkTargetIdExistsAndActive, "Should only reset active targets");

        // The tracker is replaced before re-marking, so the re-marked keys land in the fresh
        // state, not the old one.
        targets.put(targetId, new ChangeTracker());
        for (TaskFilter localDocument : ((RemoteTargetHost) host).queryState.getQuery(targetId)) {
            markTargetChange(targetId, localDocument, null);
        }
    }

    /** Returns whether the target currently contains the given document key. */
    public final boolean isDocumentRemoved(int targetId, TaskFilter filter) {
        return ((RemoteTargetHost) host).queryState.getQuery(targetId).root.contains(filter);
    }
}
