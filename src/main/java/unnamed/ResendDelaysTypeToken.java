package unnamed;

/** Type token of the auth/phone answer. */
public final class ResendDelaysTypeToken extends ItemListBase<ResendDelays> {
}
