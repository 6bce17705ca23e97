package unnamed;

/** The answer's data of an accepted promo code (promo/activate v2): the bonuses or balance it adds. */
public final class PromoActivateResponse {
    @JsonName("amount")
    private int amount;

    public final int getAmount() {
        return amount;
    }
}
