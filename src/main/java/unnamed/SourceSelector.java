/*
 * Picks one Unit click stream from a MyPurchasesView by index: 0 gives archive clicks, 1 back
 * clicks and 2 retry clicks. The three shared instances cover these indexes.
 */
package unnamed;
import kotlin.Unit;

public final class SourceSelector extends Lambda implements Function1<MyPurchasesView, SubscribableSource<? extends Unit>> {
    public final int index;

    public final SubscribableSource<? extends Unit> invoke(MyPurchasesView value) {
        switch (index) {
            case 0: return value.archiveClicks();
            case 1: return value.backClicks();
            case 2: return value.retryClicks();
        }

        // Any other index throws a NullPointerException, since throwing null does so.
        throw null;
    }

    public static final SourceSelector firstSelector = new SourceSelector(0);
    public static final SourceSelector secondSelector = new SourceSelector(1);
    public static final SourceSelector thirdSelector = new SourceSelector(2);

    public SourceSelector(int index) {
        super(1);

        this.index = index;
    }
}
