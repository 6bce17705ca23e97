/*
 * Wraps a shift-loading error as ShiftsLoaded with a Failure outcome, which the reducer stores as
 * error while turning listLoading off.
 */
package unnamed;

public final class ShiftsFailureMapper extends Lambda implements Function1<Throwable, BoosterShiftsViewModel.Action.ShiftsLoaded> {
    public static final ShiftsFailureMapper INSTANCE = new ShiftsFailureMapper();

    public BoosterShiftsViewModel.Action.ShiftsLoaded invoke(Throwable error) {
        return new BoosterShiftsViewModel.Action.ShiftsLoaded(new Outcome.Failure(error));
    }

    public ShiftsFailureMapper() {
        super(1);
    }
}
