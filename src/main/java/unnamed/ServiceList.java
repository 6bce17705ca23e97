/*
 * ItemListBase specialised for SectionsResponse items; it adds no members of its own.
 */
package unnamed;

public final class ServiceList extends ItemListBase<SectionsResponse> {
}
