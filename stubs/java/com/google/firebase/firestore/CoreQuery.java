// Stand-in for Firestore's core query (com.google.firebase.firestore is not served): a query's
// order over documents (its orderBy fields, then the document path), as its results are sorted.
package com.google.firebase.firestore;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class CoreQuery {
    private final Query query;

    CoreQuery(Query query) {
        this.query = query;
    }

    public Comparator<Document> comparator() {
        return new QueryComparator(query);
    }

    public static final class QueryComparator implements Comparator<Document> {
        private final Query query;

        QueryComparator(Query query) {
            this.query = query;
        }

        @Override
        public int compare(Document a, Document b) {
            Map<String, Map<String, Object>> data = new HashMap<>();
            data.put(a.key.toString(), a.data);
            data.put(b.key.toString(), b.data);
            return query.comparator(data).compare(a.key.toString(), b.key.toString());
        }
    }
}
