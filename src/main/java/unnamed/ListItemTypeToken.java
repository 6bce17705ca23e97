package unnamed;

/**
 * Fixes ItemListBase to ListItem elements and adds no behavior of its own.
 */
public final class ListItemTypeToken extends ItemListBase<ListItem> {
}
