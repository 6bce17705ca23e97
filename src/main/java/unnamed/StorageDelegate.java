package unnamed;

/**
 * Firestore's reference delegate, which a storage container (Persistence) hands out: it
 * tracks which documents are still referenced. No code calls a member of it, so it names
 * none.
 */
public interface StorageDelegate {
}
