package unnamed;

/**
 * Concrete list type for ItemData items; all behaviour comes from ItemListBase.
 */
public final class ItemTypeAdapter extends ItemListBase<ItemData> {
}
