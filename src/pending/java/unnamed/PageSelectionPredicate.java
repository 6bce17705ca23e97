package unnamed;

public final class PageSelectionPredicate extends LambdaBase implements Function1<LanguageStore.PriceAction.DiscountChanged, Boolean> {
    public final LanguageStore store;

    public PageSelectionPredicate(LanguageStore store) {
        super(1);
        this.store = store;
    }

    /**
     * True only when the changed discount differs from the store's current price source, so
     * unchanged values are dropped.
     */
    @Override
    public Boolean invoke(LanguageStore.PriceAction.DiscountChanged discountChanged) {
        return !Equality.areEqual(LanguageStore.currentState(this.store).priceSource, discountChanged.discount);
    }
}
