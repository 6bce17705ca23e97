package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Firebase app as the SDK copies see it (FirestoreRegistry): whether it was deleted, and who
 * listens to its lifecycle.
 */
public class AppHandle {
    public final AtomicBoolean deleted = new AtomicBoolean();
    public final List<FirebaseFirestore.a> lifecycleListeners = new CopyOnWriteArrayList<>();

    /** Throws once the app was deleted, so nothing new attaches to it. */
    public void checkAlive() {
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
