/*
 * Gives ItemListBase a concrete type bound to ContactEntry elements, adding nothing else.
 */
package unnamed;

public final class ContactEntryItemList extends ItemListBase<ContactEntry> {
}
