package unnamed;

import java.util.List;

/**
 * Supplies the List-of-StoredItem type through its ItemListBase base.
 */
public final class ItemListTypeToken extends ItemListBase<List<? extends StoredItem>> {
}
