/*
 * Fixes ItemListBase to ItemModel elements and declares no members of its own.
 */
package unnamed;

public final class ItemModelList extends ItemListBase<ItemModel> {
}
