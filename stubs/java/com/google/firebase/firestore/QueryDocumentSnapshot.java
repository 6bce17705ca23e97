// Stand-in for Firestore's QueryDocumentSnapshot (com.google.firebase.firestore is not served):
// a document of a query result, which always exists.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }

    /** A document of a view as the app sees it; the store has no cache or pending writes to flag. */
    public static QueryDocumentSnapshot fromDocument(FirebaseFirestore firestore, Document document, boolean fromCache,
            boolean hasPendingWrites) {
        return new QueryDocumentSnapshot(firestore, document.key.toString(), Values.copyMap(document.data));
    }
}
