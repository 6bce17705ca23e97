/*
 * Fixes the item list base to a list of AppInfo items.
 */
package unnamed;

import java.util.List;

public final class ItemListHolder extends ItemListBase<List<? extends AppInfo>> {
}
