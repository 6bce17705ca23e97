/*
 * An item list specialised to UrlHolder elements, with no added behaviour.
 */
package unnamed;

public final class RequestCodec extends ItemListBase<UrlHolder> {
}
