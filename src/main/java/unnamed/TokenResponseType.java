/*
 * Empty subclass fixing ItemListBase's type argument to TokenResult, used to parse token replies.
 */
package unnamed;

public final class TokenResponseType extends ItemListBase<TokenResult> {
}
