/*
 * Empty subclass fixing ItemListBase's type argument to TokenRequest; its type field serializes
 * the request.
 */
package unnamed;

public final class TokenRequestType extends ItemListBase<TokenRequest> {
}
