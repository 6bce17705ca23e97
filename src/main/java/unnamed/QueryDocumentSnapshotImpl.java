/*
 * DocumentSnapshot subclass whose getData overloads add a non-null check. Each calls the
 * superclass version and passes the result to Preconditions.checkArgument, so a missing map
 * surfaces as a failed precondition instead of reaching the caller as null. The static create
 * factory takes the key from the document itself.
 */
package unnamed;

import com.google.firebase.firestore.Document;
import com.google.firebase.firestore.DocumentKey;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class QueryDocumentSnapshotImpl extends DocumentSnapshot {
  public QueryDocumentSnapshotImpl(
      FirebaseFirestore firestore, DocumentKey key, Document document, boolean fromCache, boolean hasPendingWrites) {
    super(firestore, key, document, fromCache, hasPendingWrites);
  }

  public static QueryDocumentSnapshotImpl create(
      FirebaseFirestore firestore,
      Document document,
      boolean fromCache,
      boolean hasPendingWrites) {
    return new QueryDocumentSnapshotImpl(
        firestore, document.key, document, fromCache, hasPendingWrites);
  }

  @Override
  public Map<String, Object> getData() {
    Map<String, Object> result = super.getData();
    Preconditions.checkArgument(result != null, "Data in a QueryDocumentSnapshot should be non-null");
    return result;
  }

  @Override
  public Map<String, Object> getData(DocumentSnapshot.TimestampBehavior serverTimestampBehavior) {
    // The timestamp behavior is checked for null before the superclass is consulted, so a null
    // argument fails with its own message.
    Preconditions.checkNotNull(
        serverTimestampBehavior, "Provided serverTimestampBehavior value must not be null.");
    Map<String, Object> result = super.getData(serverTimestampBehavior);
    Preconditions.checkArgument(result != null, "Data in a QueryDocumentSnapshot should be non-null");
    return result;
  }
}
