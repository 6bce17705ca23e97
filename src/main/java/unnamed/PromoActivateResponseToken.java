package unnamed;

/** Type token of promo/activate's answer, which BalanceUpdateMapper reads. */
public final class PromoActivateResponseToken extends ItemListBase<PromoActivateResponse> {
}
