package unnamed;

/**
 * ItemListBase specialized to ApiResponse. It adds no members.
 */
public final class ListResult extends ItemListBase<ApiResponse> {
}
