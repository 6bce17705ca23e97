package unnamed;

/**
 * Supplies the ResponseType type through its ItemListBase base.
 */
public final class ResponseTypeToken extends ItemListBase<ResponseType> {
}
