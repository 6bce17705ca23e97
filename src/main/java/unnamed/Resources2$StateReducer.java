package unnamed;
import kotlin.NoWhenBranchMatchedException;

import java.util.Set;

/**
 * Pure reducer. Each action yields a copy in which only its own fields change, chosen by the mask
 * passed to copy$default.
 */
public final class Resources2$StateReducer extends Lambda implements Function2<Resources2.State, Resources2.Action, Resources2.State> {
    public static final Resources2$StateReducer INSTANCE = new Resources2$StateReducer();

    public Resources2$StateReducer() {
        super(2);
    }

    public Resources2.State invoke(Resources2.State state, Resources2.Action action) {
        Set toggledOptions;
        Resources2.State mapInPlace;
        if (action instanceof Resources2.Action.TimerUpdated) {
            // Mask 4093 replaces only the timer, and a timer that arrives outside WAITING is
            // stored as null.
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, state.status == Resources2.State.Status.WAITING ? ((Resources2.Action.TimerUpdated) action).timer : null, (Resources2.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, false, false, false, false, 4093);
        } else if (action instanceof Resources2.Action.StatusChanged) {
            // Mask 4089 replaces status and timer. The timer argument is null, so any status
            // change drops the timer.
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, (Duration) null, ((Resources2.Action.StatusChanged) action).status, (Integer) null, (Set) null, (Set) null, false, false, false, false, false, false, 4089);
        } else if (action instanceof Resources2.Action.RatingOptionsLoaded) {
            // Mask 4071 replaces rating and ratingOptions and keeps the selection, even where it
            // names options that are no longer offered.
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, (Duration) null, (Resources2.State.Status) null, Integer.valueOf(((Resources2.Action.RatingOptionsLoaded) action).rating), ((Resources2.Action.RatingOptionsLoaded) action).ratingOptions, (Set) null, false, false, false, false, false, false, 4071);
        } else if (action instanceof Resources2.Action.OptionToggled) {
            // A present option is removed and an absent one is added. The default state starts
            // this set empty, so it is non-null here.
            if (state.selectedRatingOptions.contains(((Resources2.Action.OptionToggled) action).option)) {
                toggledOptions = CollectionUtils.minus(state.selectedRatingOptions, ((Resources2.Action.OptionToggled) action).option);
            } else {
                toggledOptions = CollectionUtils.plus(state.selectedRatingOptions, ((Resources2.Action.OptionToggled) action).option);
            }
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, (Duration) null, (Resources2.State.Status) null, (Integer) null, (Set) null, toggledOptions, false, false, false, false, false, false, 4063);
        } else if (Equality.areEqual(action, Resources2.Action.FirstDrivingOverlayShown.INSTANCE)) {
            // Each overlay action sets exactly one flag to true, and its mask clears only that
            // flag's bit; for example, 4031 = 4095 - 64.
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, (Duration) null, (Resources2.State.Status) null, (Integer) null, (Set) null, (Set) null, true, false, false, false, false, false, 4031);
        } else if (Equality.areEqual(action, Resources2.Action.SecondDrivingOverlayShown.INSTANCE)) {
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, (Duration) null, (Resources2.State.Status) null, (Integer) null, (Set) null, (Set) null, false, true, false, false, false, false, 3967);
        } else if (Equality.areEqual(action, Resources2.Action.WaitingOverlayShown.INSTANCE)) {
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, (Duration) null, (Resources2.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, true, false, false, false, 3839);
        } else if (Equality.areEqual(action, Resources2.Action.TransportingOverlayShown.INSTANCE)) {
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, (Duration) null, (Resources2.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, false, true, false, false, 3583);
        } else if (Equality.areEqual(action, Resources2.Action.RateOverlayShown.INSTANCE)) {
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, (Duration) null, (Resources2.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, false, false, true, false, 3071);
        } else if (Equality.areEqual(action, Resources2.Action.EndOverlayDismissed.INSTANCE)) {
            mapInPlace = Resources2.State.copy$default(state, (BaseOrder) null, (Duration) null, (Resources2.State.Status) null, (Integer) null, (Set) null, (Set) null, false, false, false, false, false, true, 2047);
        } else {
            // An action type the reducer does not handle throws instead of leaving the state
            // unchanged.
            throw new NoWhenBranchMatchedException();
        }
        return mapInPlace;
    }
}
