/*
 * Predicate over discount-changed actions. It passes an action only when its discount differs from
 * the store's current price, so repeats of the current value are filtered out.
 */
package unnamed;

public final class PageSelectionPredicate extends LambdaBase implements ArgumentMapper<PriceEstimateStore.PriceAction.DiscountChanged, Boolean> {
    public final PriceEstimateStore store;

    public PageSelectionPredicate(PriceEstimateStore store) {
        super(1);
        this.store = store;
    }

    @Override
    public Object invoke(Object value) {
        PriceEstimateStore.PriceAction.DiscountChanged discountChanged = (PriceEstimateStore.PriceAction.DiscountChanged) value;
        return !Equality.areEqual(PriceEstimateStore.currentState(this.store).price, discountChanged.discount);
    }
}
