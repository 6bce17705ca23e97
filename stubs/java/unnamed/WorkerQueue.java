// Stand-in for Firestore's credentials provider as FirestoreClientContext holds it and hands it to
// the call credentials (CallbackProxy): the user's token, once one is set.
package unnamed;

public final class WorkerQueue {
    public String token;
}
