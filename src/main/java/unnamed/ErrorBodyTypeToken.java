package unnamed;

/** Type token of the promo/activate body. */
public final class ErrorBodyTypeToken extends ItemListBase<ErrorBody> {
}
