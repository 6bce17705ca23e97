package unnamed;

/** Type token of the refusal details of a confirmation code (see RefreshTokenHandler). */
public final class LogoutRequest extends ItemListBase<CodeRefusalDetails> {
}
