package unnamed;

/**
 * The element type that UxStore holds; no code reads a member of it.
 */
public final class StoreItem {
}
