package unnamed;

/**
 * Firestore's store of query targets, which a storage container (Persistence) hands out. No
 * code calls a member of it, so it names none.
 */
public interface TargetStore {
}
