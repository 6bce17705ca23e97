package unnamed;

/**
 * Hands Firestore the signed-in user's credentials (FirestoreRegistry keeps one per app); the
 * copies call none of its members.
 */
public interface CredentialsProvider {
}
