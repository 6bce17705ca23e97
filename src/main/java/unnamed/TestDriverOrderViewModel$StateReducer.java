/*
 * Folds each trip action into a new trip state; this is the reducer of the driver training's trip.
 * Every branch copies the old state and replaces only the fields that the action concerns. Each
 * overlay action raises one shown flag, and no branch lowers any of them. StatusChanged also
 * clears the countdown, and an action the reducer does not know throws.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

import java.util.Set;

public final class TestDriverOrderViewModel$StateReducer extends Lambda implements Function2<TestDriverOrderViewModel.State, TestDriverOrderViewModel.Action, TestDriverOrderViewModel.State> {
    /**
     * The reducer holds no fields, so one shared instance can serve every store.
     */
    public static final TestDriverOrderViewModel$StateReducer INSTANCE = new TestDriverOrderViewModel$StateReducer();

    public TestDriverOrderViewModel$StateReducer() {
        super(2);
    }

    /**
     * In each copy$default call, the last number is a mask over the twelve fields after state,
     * from the order (bit 1) up to the last shown flag (bit 2048). A set bit keeps state's field,
     * and a cleared bit takes the argument passed. 4095 would keep everything, so 4093 (4095 minus
     * 2) replaces only the timer.
     */
    public TestDriverOrderViewModel.State invoke(TestDriverOrderViewModel.State state, TestDriverOrderViewModel.Action action) {
        Set toggledOptions;
        TestDriverOrderViewModel.State mapInPlace;
        if (action instanceof TestDriverOrderViewModel.Action.TimerUpdated) {
            // The tick's remaining time is kept only while the status is WAITING. In any other
            // status the timer becomes null, so a late tick cannot bring back a countdown.
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, state.status == TestDriverOrderViewModel.State.Status.WAITING ? ((TestDriverOrderViewModel.Action.TimerUpdated) action).timer : null, (TestDriverOrderViewModel.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, false, false, false, false, 4093);
        } else if (action instanceof TestDriverOrderViewModel.Action.StatusChanged) {
            // Mask 4089 clears bits 2 and 4, so the status takes the new value and the timer is
            // set to null.
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, (Duration) null, ((TestDriverOrderViewModel.Action.StatusChanged) action).status, (Integer) null, (Set) null, (Set) null, false, false, false, false, false, false, 4089);
        } else if (action instanceof TestDriverOrderViewModel.Action.RatingOptionsLoaded) {
            // Mask 4071 replaces the star rating and the marks offered for it. The marks already
            // selected stay as they were.
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, (Duration) null, (TestDriverOrderViewModel.State.Status) null, Integer.valueOf(((TestDriverOrderViewModel.Action.RatingOptionsLoaded) action).rating), ((TestDriverOrderViewModel.Action.RatingOptionsLoaded) action).ratingOptions, (Set) null, false, false, false, false, false, false, 4071);
        } else if (action instanceof TestDriverOrderViewModel.Action.OptionToggled) {
            // Toggling works by membership: with {a} selected, toggling a gives an empty set and
            // toggling b gives {a, b}.
            if (state.selectedRatingOptions.contains(((TestDriverOrderViewModel.Action.OptionToggled) action).option)) {
                toggledOptions = CollectionUtils.minus(state.selectedRatingOptions, ((TestDriverOrderViewModel.Action.OptionToggled) action).option);
            } else {
                toggledOptions = CollectionUtils.plus(state.selectedRatingOptions, ((TestDriverOrderViewModel.Action.OptionToggled) action).option);
            }
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, (Duration) null, (TestDriverOrderViewModel.State.Status) null, (Integer) null, (Set) null, toggledOptions, false, false, false, false, false, false, 4063);
        } else if (Equality.areEqual(action, TestDriverOrderViewModel.Action.FirstDrivingOverlayShown.INSTANCE)) {
            // From here on, each overlay action clears one bit from 64 to 2048 and passes true for
            // the matching flag. For example, 4031 is 4095 minus 64 for the first driving overlay.
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, (Duration) null, (TestDriverOrderViewModel.State.Status) null, (Integer) null, (Set) null, (Set) null, true, false, false, false, false, false, 4031);
        } else if (Equality.areEqual(action, TestDriverOrderViewModel.Action.SecondDrivingOverlayShown.INSTANCE)) {
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, (Duration) null, (TestDriverOrderViewModel.State.Status) null, (Integer) null, (Set) null, (Set) null, false, true, false, false, false, false, 3967);
        } else if (Equality.areEqual(action, TestDriverOrderViewModel.Action.WaitingOverlayShown.INSTANCE)) {
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, (Duration) null, (TestDriverOrderViewModel.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, true, false, false, false, 3839);
        } else if (Equality.areEqual(action, TestDriverOrderViewModel.Action.TransportingOverlayShown.INSTANCE)) {
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, (Duration) null, (TestDriverOrderViewModel.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, false, true, false, false, 3583);
        } else if (Equality.areEqual(action, TestDriverOrderViewModel.Action.RateOverlayShown.INSTANCE)) {
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, (Duration) null, (TestDriverOrderViewModel.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, false, false, true, false, 3071);
        } else if (Equality.areEqual(action, TestDriverOrderViewModel.Action.EndOverlayDismissed.INSTANCE)) {
            mapInPlace = TestDriverOrderViewModel.State.copy$default(state, (BaseOrder) null, (Duration) null, (TestDriverOrderViewModel.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, false, false, false, true, 2047);
        } else {
            // Any other action type falls outside the set this reducer knows, so it fails rather
            // than return a state.
            throw new NoWhenBranchMatchedException();
        }
        return mapInPlace;
    }
}
