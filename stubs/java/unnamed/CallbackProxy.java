// Stand-in for Firestore's call credentials as FirestoreClientContext builds them over its credentials
// provider (WorkerQueue).
package unnamed;

public final class CallbackProxy {
    public final WorkerQueue credentials;

    public CallbackProxy(WorkerQueue credentials) {
        this.credentials = credentials;
    }
}
