// Stand-in for Firestore core's ViewSnapshot as its event-raising copy (SnapshotEventRaiser) reads it:
// a query's documents, the documents before, the changes between them and the snapshot's state.
package unnamed;

import java.util.List;

public final class ViewSnapshot {
    public final TaskQuery query;
    public final DocumentSet documents;
    public final DocumentSet oldDocuments;
    public final List<DocumentChange> changes;
    public final boolean isFromCache;
    public final ImmutableSortedSet<TaskFilter> mutatedKeys;
    public final boolean syncStateChanged;
    public final boolean excludesMetadataChanges;

    public ViewSnapshot(TaskQuery query, DocumentSet documents, DocumentSet oldDocuments, List<DocumentChange> changes,
            boolean isFromCache, ImmutableSortedSet<TaskFilter> mutatedKeys, boolean syncStateChanged,
            boolean excludesMetadataChanges) {
        this.query = query;
        this.documents = documents;
        this.oldDocuments = oldDocuments;
        this.changes = changes;
        this.isFromCache = isFromCache;
        this.mutatedKeys = mutatedKeys;
        this.syncStateChanged = syncStateChanged;
        this.excludesMetadataChanges = excludesMetadataChanges;
    }

    /** Whether a document of the snapshot has writes the backend has not confirmed. */
    public boolean getSyncState() {
        return mutatedKeys.size() > 0;
    }
}
