/*
 * A list adapter that fixes ItemListBase's item type to ItemRecord and adds nothing else.
 */
package unnamed;

public final class DefaultAdapter extends ItemListBase<ItemRecord> {
}
