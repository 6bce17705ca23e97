package unnamed;

/**
 * Firestore's queue of one user's pending writes, which a storage container (Persistence)
 * hands out per user. No code calls a member of it, so it names none.
 */
public interface UserQueue {
}
