/*
 * Firestore query result that pairs a query with a ViewSnapshot and its FirebaseFirestore
 * instance. Metadata is derived once, at construction, from the snapshot's pending-writes and
 * from-cache flags. getDocuments and the iterator wrap each underlying Document in the same way,
 * passing the from-cache flag and whether the document's key is among the mutated keys;
 * getDocuments builds the full list at once, while the iterator converts one document per next
 * call.
 */
package unnamed;

import com.google.firebase.firestore.Document;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.ViewSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshotImpl> {
    public List<ChangeRecord> documentChanges;
    public final FirebaseFirestore firestore;
    public final SnapshotMetadata metadata;
    public final Query query;
    public InclusionMode snapshotState;
    public final ViewSnapshot viewSnapshot;

    public QuerySnapshot(Query query, ViewSnapshot viewSnapshot, FirebaseFirestore firestore) {
        this.query = query;
        // viewSnapshot and firestore must be non-null, or requireNonNull throws
        // NullPointerException; query is stored without a check.
        Objects.requireNonNull(viewSnapshot);
        this.viewSnapshot = viewSnapshot;
        Objects.requireNonNull(firestore);
        this.firestore = firestore;
        this.metadata = new SnapshotMetadata(viewSnapshot.hasPendingWrites(), viewSnapshot.fromCache);
    }

    public List<DocumentSnapshot> getDocuments() {
        // The list is presized to the document count, so it does not grow while being filled.
        ArrayList<DocumentSnapshot> arrayList = new ArrayList<>(this.viewSnapshot.documents.size());
        Iterator<Document> it = this.viewSnapshot.documents.iterator();
        while (true) {
            // The cast requires the documents iterator to be an ImmutableSortedSet.SetIterator.
            ImmutableSortedSet.SetIterator<Document> setIterator = (ImmutableSortedSet.SetIterator) it;
            if (!setIterator.hasNext()) {
                return arrayList;
            }
            Document document = setIterator.next();
            FirebaseFirestore firestore = this.firestore;
            ViewSnapshot snapshot = this.viewSnapshot;
            // The last argument is true only for documents whose key appears in the snapshot's
            // mutatedKeys.
            arrayList.add(QueryDocumentSnapshotImpl.create(firestore, document, snapshot.fromCache, snapshot.mutatedKeys.contains(document.key)));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuerySnapshot)) {
            return false;
        }
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        // Equal only when firestore, query, view snapshot and metadata all match; documents are
        // compared only through the view snapshot.
        if (this.firestore.equals(querySnapshot.firestore) && this.query.equals(querySnapshot.query) && this.viewSnapshot.equals(querySnapshot.viewSnapshot) && this.metadata.equals(querySnapshot.metadata)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds firestore, query, viewSnapshot and metadata with multiplier 31, the same four
        // fields that equals checks.
        return this.metadata.hashCode() + ((this.viewSnapshot.hashCode() + ((this.query.hashCode() + (this.firestore.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public Iterator<QueryDocumentSnapshotImpl> iterator() {
        return new DocumentIterator(this.viewSnapshot.documents.iterator());
    }

    /**
     * Converts each Document as it is consumed; remove always throws
     * UnsupportedOperationException.
     */
    public class DocumentIterator implements Iterator {
        public final Iterator<Document> delegate;

        public DocumentIterator(Iterator<Document> it) {
            this.delegate = it;
        }

        @Override
        public boolean hasNext() {
            return this.delegate.hasNext();
        }

        @Override
        public Object next() {
            // Reads firestore and viewSnapshot from the enclosing snapshot on each call and builds
            // the same wrapper that getDocuments builds.
            QuerySnapshot querySnapshot = QuerySnapshot.this;
            Document document = this.delegate.next();
            FirebaseFirestore firestore = querySnapshot.firestore;
            ViewSnapshot snapshot = querySnapshot.viewSnapshot;
            return QueryDocumentSnapshotImpl.create(firestore, document, snapshot.fromCache, snapshot.mutatedKeys.contains(document.key));
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("QuerySnapshot does not support remove().");
        }
    }
}
