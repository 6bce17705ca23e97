package unnamed;

/**
 * Selects the purchase ids emitted by the view's deleteClicks.
 */
public final class CountSelector extends Lambda implements Function1<PurchasesView, Observable<? extends Integer>> {
    public static final CountSelector INSTANCE = new CountSelector();

    @Override
    public Observable<? extends Integer> invoke(PurchasesView it) {
        return it.deleteClicks();
    }

    public CountSelector() {
        super(1);
    }
}
