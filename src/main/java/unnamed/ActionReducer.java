/*
 * Reduces the booster shifts screen's state: it takes the current State and one Action and returns
 * a new State built with State.copy$default. In that call, each set mask bit keeps the current
 * field, and each clear bit takes the passed value. Shift lists that are loaded, or rebuilt after
 * a purchase, are copied item by item, and each item gets the project's currency symbol and
 * needDiv flag. ListLoading and FullScreenLoading each raise their own loading flag and clear the
 * error, and the matching results lower that flag again. An action or Outcome outside the handled
 * cases throws NoWhenBranchMatchedException.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ActionReducer extends Lambda implements Function2<BoosterShiftsViewModel.State, BoosterShiftsViewModel.Action, BoosterShiftsViewModel.State> {
    /**
     * Shared stateless instance, which BoosterShiftsViewModel passes to ReducerStore.
     */
    public static final ActionReducer INSTANCE = new ActionReducer();

    public BoosterShiftsViewModel.State invoke(BoosterShiftsViewModel.State state, BoosterShiftsViewModel.Action action) {
        BoosterShiftsViewModel.State newState;
        if (action instanceof BoosterShiftsViewModel.Action.ShiftsLoaded) {
            Outcome<Throwable, List<ImageMetrics.ShiftItem>> result = ((BoosterShiftsViewModel.Action.ShiftsLoaded) action).result;
            if (result instanceof Outcome.Failure) {
                // Mask 235 leaves bits 4 and 0x10 clear. listLoading becomes false and error takes
                // the failure's Throwable, while shifts and selected keep their values, so the
                // previous list stays in place.
                newState = BoosterShiftsViewModel.State.copy$default(state, 0, null, false, false, (Throwable) ((Outcome.Failure) result).error, null, null, null, 235);
            } else {
                if (!(result instanceof Outcome.Success)) {
                    // Reached only when result is neither Failure nor Success.
                    throw new NoWhenBranchMatchedException();
                }
                Iterable loaded = (Iterable) ((Outcome.Success) result).value;
                // Sized from the loaded list, because every loaded item is copied into it rather
                // than stored as it came.
                ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(loaded, 10));
                for (ImageMetrics.ShiftItem shift : (Iterable<ImageMetrics.ShiftItem>) loaded) {
                    Project project = state.project;
                    String currency;
                    // Fall back to the rouble sign when the project has no currency
                    if (project == null || (currency = project.currencySymbol) == null) {
                        currency = "\u20bd";
                    }
                    // Each item is copied with the resolved currency and the project's needDiv,
                    // which is false when there is no project.
                    list.add(ImageMetrics.ShiftItem.copy$default(shift, 0, null, null, 0, 0, false, false, currency, project != null ? project.needDiv : false, null, 639));
                }
                // Mask 249 clears only bits 2 and 4, so shifts becomes the new list and
                // listLoading becomes false. error is kept, but loadShiftsFor emits ListLoading
                // first, and that has already cleared it.
                newState = BoosterShiftsViewModel.State.copy$default(state, 0, list, false, false, null, null, null, null, 249);
            }
        } else if (action instanceof BoosterShiftsViewModel.Action.BuyResult) {
            Outcome<Throwable, Integer> result = ((BoosterShiftsViewModel.Action.BuyResult) action).result;
            if (result instanceof Outcome.Failure) {
                // Mask 247 clears only bit 8, so the full-screen loading flag drops and the list
                // and error stay as they were.
                newState = BoosterShiftsViewModel.State.copy$default(state, 0, null, false, false, null, null, null, null, 247);
            } else {
                if (!(result instanceof Outcome.Success)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The initial State holds an empty list here rather than null, so a BuyResult
                // before any load yields an empty list.
                Iterable shifts = state.shifts;
                ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(shifts, 10));
                for (ImageMetrics.ShiftItem shift : (Iterable<ImageMetrics.ShiftItem>) shifts) {
                    ImageMetrics.ShiftItem updated;
                    // Only the bought shift is marked, all others are reset
                    if (shift.id == ((Number) ((Outcome.Success) result).value).intValue()) {
                        Project project = state.project;
                        String currency;
                        if (project == null || (currency = project.currencySymbol) == null) {
                            currency = "\u20bd";
                        }
                        // Passes true where the other branch passes false, and uses mask 575
                        // instead of 639; the two masks differ only in bit 0x40.
                        updated = ImageMetrics.ShiftItem.copy$default(shift, 0, null, null, 0, 0, false, true, currency, project != null ? project.needDiv : false, null, 575);
                    } else {
                        Project project = state.project;
                        String currency;
                        if (project == null || (currency = project.currencySymbol) == null) {
                            currency = "\u20bd";
                        }
                        updated = ImageMetrics.ShiftItem.copy$default(shift, 0, null, null, 0, 0, false, false, currency, project != null ? project.needDiv : false, null, 639);
                    }
                    list.add(updated);
                }
                // Mask 245 clears bits 2 and 8, so shifts becomes the rebuilt list and
                // fullScreenLoading becomes false.
                newState = BoosterShiftsViewModel.State.copy$default(state, 0, list, false, false, null, null, null, null, 245);
            }
        } else if (Intrinsics.areEqual(action, BoosterShiftsViewModel.Action.ListLoading.INSTANCE)) {
            // Mask 235 with true sets listLoading and clears error, while the old list stays until
            // the result arrives.
            newState = BoosterShiftsViewModel.State.copy$default(state, 0, null, true, false, null, null, null, null, 235);
        } else if (Intrinsics.areEqual(action, BoosterShiftsViewModel.Action.FullScreenLoading.INSTANCE)) {
            // Mask 231 clears bits 8 and 0x10, so fullScreenLoading becomes true and error becomes
            // null.
            newState = BoosterShiftsViewModel.State.copy$default(state, 0, null, false, true, null, null, null, null, 231);
        } else {
            if (!(action instanceof BoosterShiftsViewModel.Action.ShiftSelected)) {
                throw new NoWhenBranchMatchedException();
            }
            // Mask 254 replaces only selected. For example, ShiftSelected(3) sets selected to 3
            // and keeps every other field.
            newState = BoosterShiftsViewModel.State.copy$default(state, ((BoosterShiftsViewModel.Action.ShiftSelected) action).selected, null, false, false, null, null, null, null, 254);
        }
        return newState;
    }

    public ActionReducer() {
        // Arity 2 matches the two arguments of Function2.
        super(2);
    }
}
