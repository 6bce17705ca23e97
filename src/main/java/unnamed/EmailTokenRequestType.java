package unnamed;

/** Type token of EmailTokenRequest (the body of settings/email/gettoken). */
public final class EmailTokenRequestType extends ItemListBase<EmailTokenRequest> {
}
