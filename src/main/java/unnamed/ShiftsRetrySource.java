/*
 * Maps a shifts list view to its date subject, so each caller gets that subject as a source to
 * subscribe to.
 */
package unnamed;
import kotlin.Unit;

public final class ShiftsRetrySource extends Lambda implements Function1<ShiftsListView, SubscribableSource<? extends Unit>> {
    /**
     * Holds no state, so this one shared instance can serve every caller.
     */
    public static final ShiftsRetrySource INSTANCE = new ShiftsRetrySource();

    public SubscribableSource<? extends Unit> invoke(ShiftsListView boosterShiftsView) {
        return boosterShiftsView.getDateSubject();
    }

    public ShiftsRetrySource() {
        super(1);
    }
}
