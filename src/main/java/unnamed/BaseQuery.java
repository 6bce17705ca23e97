package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * A query of the Firestore copies (CollectionReference is one): what it selects and the Firestore
 * instance it runs against.
 */
public class BaseQuery {
    public final TaskQuery query;
    public final FirebaseFirestore firestore;

    public BaseQuery(TaskQuery query, FirebaseFirestore firestore) {
        this.query = query;
        this.firestore = firestore;
    }
}
