package unnamed;

/**
 * Supplies the view's index clicks; the view model debounces them by 500 ms and indexes days with
 * them.
 */
public final class SelectedIndexSource extends Lambda implements Function1<BoosterShiftsView, Observable<? extends Integer>> {
    public static final SelectedIndexSource INSTANCE = new SelectedIndexSource();

    @Override
    public Observable<? extends Integer> invoke(BoosterShiftsView boosterShiftsView) {
        return boosterShiftsView.selectedIndexClicks();
    }

    public SelectedIndexSource() {
        super(1);
    }
}
