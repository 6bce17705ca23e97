/*
 * Stand-in for the taxi backend, Firestore side: writes the order documents that the app watches
 * (Projects/{p}/orders/{o}) into the Firestore stand-in of this process (stubs/java
 * com.google.firebase.firestore). Where that store can't be used (a plain JVM without the Android
 * classes), writes are dropped after the first failure.
 */
package stub.backend;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class FirestoreSink implements TaxiBackend.DocumentSink {
    private volatile boolean broken;

    /**
     * A new backend starts on an empty store: an earlier backend's documents in this process (its
     * order ids start at 1 too) would be read as this one's.
     */
    static TaxiBackend.DocumentSink find() {
        FirestoreSink sink = new FirestoreSink();
        try {
            FirebaseFirestore.getInstance().clearPersistence();
        } catch (Throwable e) {
            sink.broken = true;
        }
        return sink;
    }

    @Override
    public void put(String path, Map<String, Object> fields) {
        if (broken) return;
        try {
            if (fields == null) FirebaseFirestore.getInstance().document(path).delete();
            else FirebaseFirestore.getInstance().document(path).set(fields);
        } catch (Throwable e) {
            broken = true;
            System.err.println("taxi backend stand-in: no Firestore store here (" + e + "), order documents are not written");
        }
    }
}
