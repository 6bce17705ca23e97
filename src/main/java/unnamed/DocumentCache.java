package unnamed;

/**
 * Firestore's cache of remote documents, which a storage container (Persistence) hands out.
 * No code calls a member of it, so it names none.
 */
public interface DocumentCache {
}
