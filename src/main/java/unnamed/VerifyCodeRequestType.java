package unnamed;

/** Type token of a phone confirmation body. */
public final class VerifyCodeRequestType extends ItemListBase<VerifyCodeRequest> {
}
