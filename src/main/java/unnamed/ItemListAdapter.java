/*
 * Fixes ItemListBase to ItemData elements and adds no behaviour.
 */
package unnamed;

public final class ItemListAdapter extends ItemListBase<ItemData> {}
