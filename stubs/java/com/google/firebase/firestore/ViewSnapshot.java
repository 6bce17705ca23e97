// Stand-in for Firestore's ViewSnapshot (com.google.firebase.firestore is not served): what a
// listener's view of a query was before this snapshot, and the changes that led to it. The
// in-memory store has no cache and no pending writes: never from cache, no mutated keys, and no
// metadata-only snapshots.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ViewSnapshot {
    public final CoreQuery query;
    /** The query's documents as this snapshot gives them. */
    public final DocumentSet documents;
    public final DocumentSet oldDocuments;
    public final List<DocumentViewChange> changes;
    public final boolean isFromCache = false;
    public final boolean fromCache = isFromCache;
    public final Set<DocumentKey> mutatedKeys = Collections.emptySet();
    public final boolean excludesMetadataChanges = true;

    ViewSnapshot(CoreQuery query, DocumentSet documents, DocumentSet oldDocuments, List<DocumentViewChange> changes) {
        this.query = query;
        this.documents = documents;
        this.oldDocuments = oldDocuments;
        this.changes = Collections.unmodifiableList(changes);
    }

    /** Whether a document of the snapshot has writes the server has not confirmed: never here. */
    public boolean hasPendingWrites() {
        return !mutatedKeys.isEmpty();
    }
}
