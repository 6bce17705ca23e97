package unnamed;

/**
 * Picks a unit event stream from the UI by variant: 0 back presses, 1 navigation clicks, 2 refresh
 * requests, 3 retry clicks.
 */
public final class SourceSelector extends LambdaBase implements Func1<UiStateSource, EventSource<? extends UnitValue>> {

    public static final SourceSelector BACK_PRESSES;
    public static final SourceSelector NAVIGATION_CLICKS;
    public static final SourceSelector REFRESH_REQUESTS;
    public static final SourceSelector RETRY_CLICKS;

    static {
        BACK_PRESSES = new SourceSelector(0);
        NAVIGATION_CLICKS = new SourceSelector(1);
        REFRESH_REQUESTS = new SourceSelector(2);
        RETRY_CLICKS = new SourceSelector(3);
    }

    public final int variant;

    public SourceSelector(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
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
