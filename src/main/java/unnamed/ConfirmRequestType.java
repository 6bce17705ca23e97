package unnamed;

/** Type token of the auth/confirm body. */
public final class ConfirmRequestType extends ItemListBase<ConfirmRequest> {
}
