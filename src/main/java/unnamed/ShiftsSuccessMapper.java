/*
 * Wraps a loaded shift list as ShiftsLoaded with a Success outcome. The reducer then copies each
 * item with the project's currency before storing the list.
 */
package unnamed;

import java.util.List;

public final class ShiftsSuccessMapper extends Lambda implements Function1<List<? extends ImageMetrics.ShiftItem>, BoosterShiftsViewModel.Action.ShiftsLoaded> {
    public static final ShiftsSuccessMapper INSTANCE = new ShiftsSuccessMapper();

    public BoosterShiftsViewModel.Action.ShiftsLoaded invoke(List<? extends ImageMetrics.ShiftItem> list) {
        return new BoosterShiftsViewModel.Action.ShiftsLoaded(new Outcome.Success(list));
    }

    public ShiftsSuccessMapper() {
        super(1);
    }
}
