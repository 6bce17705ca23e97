/*
 * Concrete ItemListBase for ListItem elements that adds no members of its own.
 */
package unnamed;

public final class ListStore extends ItemListBase<ListItem> {
}
