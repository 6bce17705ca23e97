/*
 * Function from a ClientOrderView to one of its poll sources, chosen by the instance's fixed
 * index; the two shared instances cover both indexes.
 */
package unnamed;

public final class PollingSource extends Lambda implements Function1<ClientOrderView, SubscribableSource<? extends UnitValue>> {
    public static final PollingSource ordersPoll;
    public static final PollingSource offersPoll;
    // Selects which source of the view is returned: 0 orders, 1 offers.
    public final int clickCount;


    static {
        PollingSource pollingSource = new PollingSource(0);
        PollingSource pollingSource2 = new PollingSource(1);
        ordersPoll = pollingSource;
        offersPoll = pollingSource2;
    }

    @Override
    public final Object invoke(Object clientOrderView) {
        // Any other index reaches throw null, which raises a NullPointerException; the static
        // instances use only 0 and 1.
        switch (this.clickCount) {
            case 0:
                return ((ClientOrderView) clientOrderView).getOrdersPoll();
            case 1:
                return ((ClientOrderView) clientOrderView).getOffersPoll();
                default:
                    throw null;
        }
    }

    public PollingSource(int i) {
        super(1);
        this.clickCount = i;
    }
}
