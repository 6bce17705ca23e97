/*
 * Item list specialised to form fields of any value type, adding nothing.
 */
package unnamed;

public final class PageResultList extends ItemListBase<FormField<? extends Object>> {
}
