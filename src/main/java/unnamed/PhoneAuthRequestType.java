package unnamed;

/** Type token of the auth/phone body. */
public final class PhoneAuthRequestType extends ItemListBase<PhoneAuthRequest> {
}
