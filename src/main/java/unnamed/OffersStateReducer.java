/*
 * Folds each TrainingOffersViewModel action into a new State, using State.copy masks so each
 * action changes only its own fields. An action outside these five kinds throws
 * NoWhenBranchMatchedException.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import unnamed.TrainingOffersViewModel.Action;
import unnamed.TrainingOffersViewModel.State;

public final class OffersStateReducer extends Lambda implements Function2<State, Action, State> {

    public static final OffersStateReducer INSTANCE = new OffersStateReducer();

    @Override
    public final Object invoke(Object state, Object event) {
        State oldState = (State) state;
        Action action = (Action) event;
        State intermediate;

        if (action instanceof Action.Progress) {
            int progress = ((Action.Progress) action).progress;
            if (progress == 0) {
                // Mask 26 keeps loading and both overlay flags but not offers, so a progress of 0
                // also resets offers to the empty list.
                intermediate = State.copy(oldState, EmptyList.INSTANCE, false, progress, false, false, 26);
            } else {
                // Mask 27 keeps every field except progress.
                intermediate = State.copy(oldState, null, false, progress, false, false, 27);
            }
        } else if (action instanceof Action.OffersLoaded) {
            // Mask 30 keeps everything but offers, so progress is left as it was.
            intermediate = State.copy(
                oldState,
                ((Action.OffersLoaded) action).offers,
                false, 0, false, false, 30);
        } else if (Intrinsics.areEqual(action, Action.Finished.INSTANCE)) {
            // Same mask 27 as a Progress action, with progress set to 100.
            intermediate = State.copy(oldState, null, false, 100, false, false, 27);
        } else if (Intrinsics.areEqual(action, Action.FirstOverlayShown.INSTANCE)) {
            // Mask 23 (1+2+4+16) takes only firstOverlayShowed from the arguments, setting it
            // true.
            intermediate = State.copy(oldState, null, false, 0, true, false, 23);
        } else if (Intrinsics.areEqual(action, Action.SecondOverlayShown.INSTANCE)) {
            // Mask 15 (1+2+4+8) takes only secondOverlayShowed, setting it true.
            intermediate = State.copy(oldState, null, false, 0, false, true, 15);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return intermediate;
    }

    public OffersStateReducer() {
        super(2);
    }
}
