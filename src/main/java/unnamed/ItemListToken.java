package unnamed;

import java.util.List;

/**
 * The type of a body that is a plain list of messages (ItemListMapper2 parses it).
 */
public final class ItemListToken extends ItemListBase<List<? extends ItemRecord>> {
}
