/*
 * Final ItemListBase fixed to ListItem, adding no members of its own.
 */
package unnamed;

public final class YvListAdapter extends ItemListBase<ListItem> {}
