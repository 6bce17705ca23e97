/*
 * Picks one Integer event stream from a UiStateSource. There is one shared instance per stream:
 * variant 0 for scroll positions and variant 1 for item clicks.
 */
package unnamed;

public final class IntEventSelector extends LambdaBase implements Func1<UiStateSource, SubscribableSource<? extends Integer>> {

    public static final IntEventSelector SCROLL_POSITIONS;
    public static final IntEventSelector ITEM_CLICKS;

    static {
        SCROLL_POSITIONS = new IntEventSelector(0);
        ITEM_CLICKS = new IntEventSelector(1);
    }

    public final int variant;

    public IntEventSelector(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ((UiStateSource) obj).scrollPositions();
            case 1:
                return ((UiStateSource) obj).itemClicks();
            default:
                // Any other variant ends in a NullPointerException, because null is thrown.
                throw null;
        }
    }
}
