/*
 * Item list typed to ApiErrorResponse, with no members beyond ItemListBase.
 */
package unnamed;

public final class ItemList extends ItemListBase<ApiErrorResponse> {
}
