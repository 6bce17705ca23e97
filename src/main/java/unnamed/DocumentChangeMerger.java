/*
 * Folds one Firestore query snapshot into a map of orders keyed by integer id, as a two-argument
 * accumulator. It copies the previous map, works out the snapshot's document changes or reuses
 * those cached on the snapshot, then applies them. Added or modified documents upsert parsed,
 * visible orders and removed documents delete their entry. The repository supplies the cards and
 * the single project that the parser needs. Each call builds and returns a new sealed map instead
 * of editing the previous one.
 */
package unnamed;

import com.google.firebase.firestore.Assertions;
import com.google.firebase.firestore.CoreQuery;
import com.google.firebase.firestore.Document;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSet;
import com.google.firebase.firestore.DocumentViewChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.ViewSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DocumentChangeMerger extends Lambda implements Function2<Map<Integer, ? extends SearchOrderState>, QuerySnapshot, Map<Integer, ? extends SearchOrderState>> {
    /**
     * Source of the cards list, read on every call through tariffSource.
     */
    public final BookingRepository queryTarget;
    /**
     * The one project passed to the order parser as a singleton list.
     */
    public final Project $doc;

    public DocumentChangeMerger(BookingRepository $queryTarget, Project $doc) {
        super(2);
        this.queryTarget = $queryTarget;
        this.$doc = $doc;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Map previous = (Map) o;
        QuerySnapshot snapshot = (QuerySnapshot) o1;
        // A fresh map is filled, so the caller's previous map is never modified.
        SnapshotMap current = new SnapshotMap();

        List projects = Collections.singletonList($doc);
        List<Card> cards = queryTarget.tariffSource.getCards();
        // Copying previous data
        current.putAll(previous);

        // Fixed at EXCLUDE, so the INCLUDE check below can never throw here and the cache is keyed
        // on EXCLUDE.
        MetadataChanges metadataChanges = MetadataChanges.EXCLUDE;
        if (MetadataChanges.INCLUDE.equals(metadataChanges) && snapshot.snapshot.excludesMetadataChanges) {
            throw new IllegalArgumentException("To include metadata changes with your document changes, you must also pass MetadataChanges.INCLUDE to addSnapshotListener().");
        }
        // Compute the document changes once and cache them on the snapshot
        if (snapshot.cachedChanges == null || snapshot.cachedChangesMetadataState != metadataChanges) {
            FirebaseFirestore firestore = snapshot.firestore;
            ViewSnapshot viewSnapshot = snapshot.snapshot;
            DocumentChange.Type removedType = DocumentChange.Type.REMOVED;
            DocumentChange.Type addedType = DocumentChange.Type.ADDED;
            ArrayList<DocumentChange> changes = new ArrayList<>();
            // With no old documents this is the first snapshot, so every change must be ADDED and
            // arrive in query order. The old index is -1 and the new index counts up; for example,
            // three documents get 0, 1 and 2.
            if (viewSnapshot.oldDocuments.isEmpty()) {
                Document lastDocument = null;
                int index = 0;
                for (DocumentViewChange change : viewSnapshot.changes) {
                    Document document = change.document;
                    QueryDocumentSnapshot documentSnapshot = QueryDocumentSnapshot.fromDocument(firestore, document,
                            viewSnapshot.isFromCache, viewSnapshot.mutatedKeys.contains(document.key));
                    Assertions.hardAssert(change.type == DocumentViewChange.Type.ADDED, "Invalid added event for first snapshot");
                    Assertions.hardAssert(lastDocument == null
                                    || ((CoreQuery.QueryComparator) viewSnapshot.query.comparator()).compare(lastDocument, document) < 0,
                            "Got added events in wrong order");
                    changes.add(new DocumentChange(documentSnapshot, addedType, -1, index));
                    index++;
                    lastDocument = document;
                }
            } else {
                // Later snapshots replay each change on the old document set, reassigning the
                // result of every remove and add to find positions before and after.
                DocumentSet documentSet = viewSnapshot.oldDocuments;
                for (DocumentViewChange change : viewSnapshot.changes) {
                    // Metadata-only changes are dropped, in line with the EXCLUDE setting.
                    if (change.type == DocumentViewChange.Type.METADATA) {
                        continue;
                    }
                    Document document = change.document;
                    QueryDocumentSnapshot documentSnapshot = QueryDocumentSnapshot.fromDocument(firestore, document,
                            viewSnapshot.isFromCache, viewSnapshot.mutatedKeys.contains(document.key));
                    // Maps view change ordinals: 0 to REMOVED, 1 to ADDED, and 2 or 3 to MODIFIED;
                    // any other ordinal throws.
                    int ordinal = change.type.ordinal();
                    DocumentChange.Type type;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2 && ordinal != 3) {
                                throw new IllegalArgumentException(TextUtils2.newBuilder("Unknown view change type: ").append(change.type)
                                        .toString());
                            }
                            type = DocumentChange.Type.MODIFIED;
                        } else {
                            type = addedType;
                        }
                    } else {
                        type = removedType;
                    }
                    int oldIndex;
                    // The old index is read before removal. A modified document is removed and
                    // re-added, so its new index reflects its new sort position; for example, in
                    // [a, b, c], moving b past c gives old 1 and new 2.
                    if (type != addedType) {
                        oldIndex = documentSet.indexOf(document.key);
                        Assertions.hardAssert(oldIndex >= 0, "Index for document not found");
                        documentSet = documentSet.remove(document.key);
                    } else {
                        oldIndex = -1;
                    }
                    int newIndex;
                    if (type != removedType) {
                        documentSet = documentSet.add(document);
                        newIndex = documentSet.indexOf(document.key);
                        Assertions.hardAssert(newIndex >= 0, "Index for document not found");
                    } else {
                        newIndex = -1;
                    }
                    changes.add(new DocumentChange(documentSnapshot, type, oldIndex, newIndex));
                }
            }
            // Caching an unmodifiable list lets later calls with the same snapshot skip this
            // recomputation.
            snapshot.cachedChanges = Collections.unmodifiableList(changes);
            snapshot.cachedChangesMetadataState = metadataChanges;
        }

        // Applies changes by ordinal: 0 and 1 upsert, 2 deletes the key parsed from the document
        // id, and others are ignored. For example, id 42 deletes key 42, and a non-numeric id
        // throws NumberFormatException.
        for (DocumentChange changeRecord : snapshot.cachedChanges) {
            int ordinal = changeRecord.type.ordinal();
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    continue;
                }
                current.remove(Integer.valueOf(Integer.parseInt(changeRecord.document.key.path.getLastSegment())));
                continue;
            }
            // Only results that are SearchOrderState and not HIDDEN are stored, keyed by the
            // order's own id.
            BaseOrder parsed = ModelMappersKt.parseOrderDefault(changeRecord.document.getData(), projects, cards, false, null, 12);
            if (!(parsed instanceof SearchOrderState)) {
                parsed = null;
            }
            SearchOrderState order = (SearchOrderState) parsed;
            if (order != null) {
                if (order.visibility == SearchOrderState.Visibility.HIDDEN) {
                    order = null;
                }
                if (order != null) {
                    current.put(order.id, order);
                }
            }
        }
        current.seal();
        current.frozen = true;
        return current;
    }

}
