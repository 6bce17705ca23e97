// Stand-in for the failure side of Firestore's token fetch (a Task's failure listener as its call
// credentials copy names it): told why no token came.
package unnamed;

public interface FailureListener {
    void onTokenError(Exception error);
}
