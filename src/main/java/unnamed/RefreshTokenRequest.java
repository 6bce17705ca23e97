package unnamed;

/** Type token of the token pair of auth/confirm and auth/token. */
public final class RefreshTokenRequest extends ItemListBase<TokenResult> {
}
