package unnamed;

/**
 * The element type that ItemList2 holds; no code reads a member of it.
 */
public final class ItemBase {
}
