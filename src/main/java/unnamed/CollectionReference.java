/*
 * Builds a query rooted at a resource path and accepts the path only when its segment count is
 * odd.
 */
package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;

public class CollectionReference extends BaseQuery {

    public CollectionReference(ResourcePath resourcePath, FirebaseFirestore firebaseFirestore) {
        super(TaskQuery.atPath(resourcePath), firebaseFirestore);
        // The parent query is built before this check runs. For example, "users" has 1 segment and
        // passes, while "users/u1" has 2 and throws.
        if (resourcePath.segmentCount() % 2 != 1) {

            throw new IllegalArgumentException(TextUtils2.newBuilder("Invalid collection reference. Collection references must have an odd number of segments, but ").append(resourcePath.asString()).append(" has ").append(resourcePath.segmentCount()).toString());
        }
    }
}
