/*
 * An ItemListBase of StoreItem entries that adds no members of its own.
 */
package unnamed;

public final class UxStore extends ItemListBase<StoreItem> {
}
