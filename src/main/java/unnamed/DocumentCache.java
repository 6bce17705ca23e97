package unnamed;

/**
 * Firestore's cache of remote documents, which a storage container (ServiceContainer2) hands out.
 * The first commit calls no member of it, so it names none.
 */
public interface DocumentCache {
}
