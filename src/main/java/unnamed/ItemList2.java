package unnamed;

/**
 * Adds nothing to ItemListBase except fixing the element type to ItemBase.
 */
public final class ItemList2 extends ItemListBase<ItemBase> {
}
