package unnamed;

/** Type token of the refusal details of a confirmation code (see RefreshTokenHandler). */
public final class RevokeTokenRequest extends ItemListBase<CodeRefusalDetails> {
}
