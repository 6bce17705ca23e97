package unnamed;

/**
 * ItemListBase specialized to HttpResponse. It adds no members.
 */
public final class ListResult extends ItemListBase<HttpResponse> {
}
