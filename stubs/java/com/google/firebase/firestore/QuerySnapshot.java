// Stand-in for Firestore's QuerySnapshot (com.google.firebase.firestore is not served): the
// documents of a query's result in query order, and the changes since the listener's previous
// snapshot.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final Query query;
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;
    public final FirebaseFirestore firestore;
    /** The listener's view before this snapshot and the changes since, as Firestore's core keeps them. */
    public final ViewSnapshot snapshot;
    /** Document changes that a reader computed from the view snapshot, and for which metadata setting. */
    public List<DocumentChange> cachedChanges;
    public MetadataChanges cachedChangesMetadataState;

    QuerySnapshot(FirebaseFirestore firestore, Query query, ViewSnapshot snapshot, List<QueryDocumentSnapshot> documents,
            List<DocumentChange> changes) {
        this.firestore = firestore;
        this.snapshot = snapshot;
        this.query = query;
        this.documents = Collections.unmodifiableList(new ArrayList<>(documents));
        this.changes = Collections.unmodifiableList(new ArrayList<>(changes));
    }

    public Query getQuery() {
        return query;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
