/*
 * Selects the confirm subject of a ShiftsListView; BoosterShiftsViewModel binds it and sends each
 * emitted shift to its purchase handler.
 */
package unnamed;

public final class ShiftsSource extends Lambda implements Function1<ShiftsListView, SubscribableSource<? extends ImageMetrics.ShiftItem>> {
    public static final ShiftsSource INSTANCE = new ShiftsSource();

    public SubscribableSource<? extends ImageMetrics.ShiftItem> invoke(ShiftsListView boosterShiftsView) {
        return boosterShiftsView.getConfirmSubject();
    }

    public ShiftsSource() {
        super(1);
    }
}
