package unnamed;

/** Type token of the profile/get answer. */
public final class EmailTokenResponseType extends ItemListBase<EmailTokenResponse> {
}
