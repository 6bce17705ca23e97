package unnamed;

/** Type token of the profile answer. */
public final class EmailTokenResponseType extends ItemListBase<EmailTokenResponse> {
}
