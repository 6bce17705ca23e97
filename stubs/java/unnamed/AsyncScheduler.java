// Stand-in for Firestore's AsyncQueue as its channel copies (FirestoreClientContext,
// ForwardingCallListener2) use it: tasks run in order on one thread; an error inside the client
// is recorded and thrown again.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncScheduler {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The first internal error reported, or null. */
    public Throwable failure;

    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    public void onError(Throwable error) {
        if (failure == null) {
            failure = error;
        }
        throw new IllegalStateException("Internal error in Cloud Firestore", error);
    }
}
