/*
 * Binds the generic ItemListBase to ListItem elements without adding behavior.
 */
package unnamed;

public final class ListItemListAdapter extends ItemListBase<ListItem>
{
}
