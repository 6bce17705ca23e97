/*
 * Turns edited text into a discount action. The text is parsed as a float and converted to minor
 * currency units, and the discount is null when the text doesn't parse.
 */
package unnamed;

public final class TextToIntParser extends Lambda implements Function1<CharSequence, PriceEstimateStore.PriceAction.DiscountChanged> {
    public final PriceEstimateStore owner;

    public TextToIntParser(PriceEstimateStore priceEstimationStore) {
        super(1);
        this.owner = priceEstimationStore;
    }

    @Override
    public Object invoke(Object o) {
        CharSequence value = (CharSequence) o;
        Float floatOrNull = Preconditions.parseFloatOrNull(value.toString());

        // Unparseable text yields a null discount rather than zero, and the owner's currency is
        // read again on each call.
        return new PriceEstimateStore.PriceAction.DiscountChanged(floatOrNull != null ? Integer.valueOf(TaxiUtils.toMinorUnits(floatOrNull.floatValue(), this.owner.currency)) : null);
    }
}
