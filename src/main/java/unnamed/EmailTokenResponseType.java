package unnamed;

/** Type token of the tokens of a profile answer. */
public final class EmailTokenResponseType extends ItemListBase<EmailTokenResponse> {
}
