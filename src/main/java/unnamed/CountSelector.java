/*
 * Selector for PurchasesFeature that returns a MyPurchasesView's deleteClicks stream, whose
 * Integer values become delete requests.
 */
package unnamed;

public final class CountSelector extends Lambda implements Function1<MyPurchasesView, SubscribableSource<? extends Integer>> {
    public static final CountSelector INSTANCE = new CountSelector();

    public SubscribableSource<? extends Integer> invoke(MyPurchasesView it) {
        return it.deleteClicks();
    }

    public CountSelector() {
        super(1);
    }
}
