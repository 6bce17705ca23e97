/*
 * Four shared instances, one per variant, each turn a UiStateSource into one of its unit event
 * streams, so one class serves as four selector functions.
 */
package unnamed;

/**
 * Picks a unit event stream from the UI by variant: 0 back presses, 1 navigation clicks, 2 refresh
 * requests, 3 retry clicks.
 */
public final class PagingEventSelector extends LambdaBase implements Func1<UiStateSource, SubscribableSource<? extends UnitValue>> {

    public static final PagingEventSelector BACK_PRESSES;
    public static final PagingEventSelector NAVIGATION_CLICKS;
    public static final PagingEventSelector REFRESH_REQUESTS;
    public static final PagingEventSelector RETRY_CLICKS;

    static {
        // The numbers given here must match the cases in invoke; the constant names only label
        // them.
        BACK_PRESSES = new PagingEventSelector(0);
        NAVIGATION_CLICKS = new PagingEventSelector(1);
        REFRESH_REQUESTS = new PagingEventSelector(2);
        RETRY_CLICKS = new PagingEventSelector(3);
    }

    public final int variant;

    public PagingEventSelector(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument is cast on every call, so anything but a UiStateSource throws
                // ClassCastException, and a null one fails on the method call.
                return ((UiStateSource) obj).backPresses();
            case 1:
                return ((UiStateSource) obj).navigationClicks();
            case 2:
                return ((UiStateSource) obj).refreshRequests();
            case 3:
                return ((UiStateSource) obj).retryClicks();
            default:
                // Any other variant throws a NullPointerException.
                throw null;
        }
    }
}
