package unnamed;

/**
 * Adds nothing to TypeAdapterBase except fixing the element type to ItemBase.
 */
public final class ItemList2 extends TypeAdapterBase<ItemBase> {
}
