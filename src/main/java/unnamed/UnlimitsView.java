package unnamed;

/**
 * The unlimits screen as its balance presenter binds it: the driver's balance and rating in the
 * toolbar, the "my purchases" menu taps (the presenter's first events) and the toolbar's back
 * taps (its second events).
 */
public interface UnlimitsView extends StateView<BalancePresenter.State> {
    SubscribableSource<UnitValue> navigationClicks();

    SubscribableSource<UnitValue> myPurchasesClicks();

    /** Shows a BalancePresenter.State. */
    void showBalance(Object state);

    @Override
    default void render(BalancePresenter.State state) {
        showBalance(state);
    }

    default SubscribableSource<UnitValue> getFirstEvents() {
        return myPurchasesClicks();
    }

    default SubscribableSource<UnitValue> getSecondEvents() {
        return navigationClicks();
    }
}
