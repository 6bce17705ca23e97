package unnamed;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Folds one query snapshot into the previous id-to-order map and returns a new map.
 */
public final class DocumentChangeMerger extends Lambda implements Function2<Map<Integer, ? extends SearchOrderState>, QuerySnapshot, Map<Integer, ? extends SearchOrderState>> {
    public final BookingRepository queryTarget;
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
        SnapshotMap current = new SnapshotMap();

        List projects = Collections.singletonList($doc);
        List<Card> cards = queryTarget.tariffSource.getCards();
        // Copying previous data
        current.putAll(previous);

        // The snapshot's changes since the previous one, each ADDED, MODIFIED or REMOVED.
        List<DocumentChange> changes = snapshot.getDocumentChanges();
        for (DocumentChange changeRecord : changes) {
            int ordinal = changeRecord.getType().ordinal();
            // Ordinals 0 and 1 upsert the parsed order, and 2 removes it. Others are skipped.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    continue;
                }
                // The document id must be a decimal integer, or parseInt throws
                // NumberFormatException.
                current.remove(Integer.valueOf(Integer.parseInt(changeRecord.getDocument().getId())));
                continue;
            }
            Order parsed = ModelMappersKt.parseOrderDefault(changeRecord.getDocument().getData(), projects, cards, false, null, 12);
            // Non-search orders and HIDDEN orders are not put. Any earlier entry under that id is
            // left as it is.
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
        // The returned map is sealed and frozen. The next call copies it instead of changing it.
        current.seal();
        current.frozen = true;
        return current;
    }

}
