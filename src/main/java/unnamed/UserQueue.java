package unnamed;

/**
 * Firestore's queue of one user's pending writes, which a storage container (ServiceContainer2)
 * hands out per user. The first commit calls no member of it, so it names none.
 */
public interface UserQueue {
}
