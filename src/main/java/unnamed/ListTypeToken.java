package unnamed;

import java.util.List;

/**
 * Type token for a list of {@link ListItem}.
 */
public final class ListTypeToken extends ItemListBase<List<? extends ListItem>> {
}
