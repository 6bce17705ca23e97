/*
 * Selects the day-index subject of a ShiftsListView. BoosterShiftsViewModel binds it and turns
 * each index into a reload for that day.
 */
package unnamed;

public final class SelectedIndexSource extends Lambda implements Function1<ShiftsListView, SubscribableSource<? extends Integer>> {
    public static final SelectedIndexSource INSTANCE = new SelectedIndexSource();

    public SubscribableSource<? extends Integer> invoke(ShiftsListView boosterShiftsView) {
        return boosterShiftsView.getDayIndexSubject();
    }

    public SelectedIndexSource() {
        super(1);
    }
}
