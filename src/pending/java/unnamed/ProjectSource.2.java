package unnamed;
import kotlin.Unit;

/**
 * Supplies the view's project clicks; each debounced click reloads the selected day.
 */
public final class ProjectSource extends Lambda implements Function1<BoosterShiftsView, Observable<? extends Unit>> {
    public static final ProjectSource INSTANCE = new ProjectSource();

    @Override
    public Observable<? extends Unit> invoke(BoosterShiftsView boosterShiftsView) {
        return boosterShiftsView.projectClicks();
    }

    public ProjectSource() {
        super(1);
    }
}
