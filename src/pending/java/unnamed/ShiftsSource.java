package unnamed;

/**
 * Supplies the view's shift clicks; each debounced click starts a purchase of that shift.
 */
public final class ShiftsSource extends Lambda implements Function1<BoosterShiftsView, Observable<? extends Booster.Shift>> {
    public static final ShiftsSource INSTANCE = new ShiftsSource();

    @Override
    public Observable<? extends Booster.Shift> invoke(BoosterShiftsView boosterShiftsView) {
        return boosterShiftsView.shiftClicks();
    }

    public ShiftsSource() {
        super(1);
    }
}
