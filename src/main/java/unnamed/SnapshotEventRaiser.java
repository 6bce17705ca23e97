/*
 * Decides when a query's view snapshots reach the listener. The first event is held until the
 * snapshot comes from outside the cache, or from cache with documents, or the client is offline.
 * It is then rewritten so every document appears as added. After that, each snapshot with changes
 * is passed on, and change-free ones only when the sync state changed and the options ask for
 * query metadata. latestSnapshot is stored on every call so updateOnlineState can release a held
 * first event later.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class SnapshotEventRaiser {
    public final TaskQuery query;
    public final ResultCallback3<ViewSnapshot> listener;
    public final EventManager.ListenerOptions options;

    /**
     * Set once by raiseInitialEvent and never cleared. It switches onViewSnapshot from the
     * first-event rule to the change rule.
     */
    public boolean raisedInitialEvent = false;
    public ViewSnapshot latestSnapshot;
    /**
     * Starts as UNKNOWN, which on its own never releases a cached empty result.
     */
    public OnlineState onlineState = OnlineState.UNKNOWN;

    public SnapshotEventRaiser(TaskQuery query, EventManager.ListenerOptions options, ResultCallback3<ViewSnapshot> listener) {
        this.query = query;
        this.listener = listener;
        this.options = options;
    }

    /**
     * Returns whether this call raised the first event. Example: a cached snapshot with no
     * documents is held under UNKNOWN, and calling this with OFFLINE raises it with an empty
     * change list.
     */
    public boolean updateOnlineState(OnlineState newOnlineState) {
        onlineState = newOnlineState;
        if (latestSnapshot != null
                && !raisedInitialEvent
                && shouldRaiseInitialEvent(latestSnapshot, onlineState)) {
            raiseInitialEvent(latestSnapshot);
            return true;
        }
        return false;
    }

    public boolean onViewSnapshot(ViewSnapshot snapshot) {
        // Rejects snapshots that carry neither document changes nor a sync state change.
        Checks.checkArgument(
                !snapshot.changes.isEmpty() || snapshot.syncStateChanged,
                "We got a new snapshot with no changes?");

        if (!this.options.includeMetadataChanges) {
            // Remove the metadata only changes.
            List<DocumentChange> changes = new ArrayList<>();
            for (DocumentChange change : snapshot.changes) {
                if (change.type != DocumentChange.Type.METADATA) {
                    changes.add(change);
                }
            }

            // Rebuilt with only the kept changes and marked as excluding metadata changes; all
            // other fields are carried over.
            snapshot =
                    new ViewSnapshot(
                            snapshot.query,
                            snapshot.documents,
                            snapshot.oldDocuments,
                            changes,
                            snapshot.isFromCache,
                            snapshot.mutatedKeys,
                            snapshot.syncStateChanged,
                            /*excludesMetadataChanges=*/ true);
        }

        boolean raisedEvent = false;
        if (!this.raisedInitialEvent) {
            if (shouldRaiseInitialEvent(snapshot, this.onlineState)) {
                raiseInitialEvent(snapshot);
                raisedEvent = true;
            }
        } else {
            // Metadata only changes have already been stripped out if needed, so every remaining
            // change is propagated.
            boolean shouldRaiseEvent;
            if (!snapshot.changes.isEmpty()) {
                shouldRaiseEvent = true;
            } else {
                // A sync state that differs from the previous snapshot counts as changed even when
                // the flag is false. With no previous snapshot it does not.
                boolean hasPendingWritesChanged =
                        this.latestSnapshot != null
                                && this.latestSnapshot.getSyncState() != snapshot.getSyncState();
                shouldRaiseEvent = (snapshot.syncStateChanged || hasPendingWritesChanged)
                        && this.options.includeQueryMetadataChanges;
            }
            if (shouldRaiseEvent) {
                this.listener.onResult(snapshot, null);
                raisedEvent = true;
            }
        }

        // Stored even when nothing was raised, so updateOnlineState and the next comparison see
        // it.
        this.latestSnapshot = snapshot;
        return raisedEvent;
    }

    public final void raiseInitialEvent(ViewSnapshot snapshot) {
        // The initial event may be raised only once.
        Checks.checkArgument(!this.raisedInitialEvent, "Trying to raise initial event for second time");
        // The first event reports every document as added to an empty document set.
        List<DocumentChange> changes = new ArrayList<>();
        for (Document document : snapshot.documents) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
        }
        Comparator<Document> comparator = snapshot.query.getComparator();
        List emptyList = Collections.emptyList();
        // The old document set is empty but ordered by the query's comparator.
        ImmutableSortedSet sortedDocuments = new ImmutableSortedSet<>(emptyList, new DocumentComparator(comparator));
        DocumentSet emptyDocuments = new DocumentSet(DocumentCollections.EMPTY_MAP, sortedDocuments);
        snapshot =
                new ViewSnapshot(
                        snapshot.query,
                        snapshot.documents,
                        emptyDocuments,
                        changes,
                        snapshot.isFromCache,
                        snapshot.mutatedKeys,
                        /* syncStateChanged= */ true,
                        /* excludesMetadataChanges= */ snapshot.excludesMetadataChanges);
        // Marked before notifying, so a listener that calls back into this object sees the first
        // event as done.
        this.raisedInitialEvent = true;
        this.listener.onResult(snapshot, null);
    }

    public final boolean shouldRaiseInitialEvent(ViewSnapshot snapshot, OnlineState onlineState) {
        Checks.checkArgument(
                !this.raisedInitialEvent,
                "Determining whether to raise first event but already had first event.");

        // Always raise the first event when we're synced
        if (!snapshot.isFromCache) {
            return true;
        }

        // The result of this comparison is not used.
        onlineState.equals(OnlineState.OFFLINE);
        Objects.requireNonNull(this.options);

        // Raise data from cache if we have any documents or we are offline
        return !snapshot.documents.isEmpty() || onlineState.equals(OnlineState.OFFLINE);
    }
}
