package unnamed;

/**
 * An item of the list whose type ItemListTypeToken holds; no code reads a member of it.
 */
public final class StoredItem {
}
