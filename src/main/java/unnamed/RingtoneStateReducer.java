/*
 * Reduces a RingtoneSettingsModel.State and one Action into a new State. Each of the nine Action
 * subclasses maps to a State.copy call whose mask keeps every field except the one the action
 * changes. Ringtone actions first build a new Ringtone from the current one with Ringtone.copy,
 * while flag actions write their boolean directly. The input State is never modified, since all
 * its fields are final.
 */
package unnamed;

/**
 * Holds no state and is shared through INSTANCE.
 */
public final class RingtoneStateReducer extends LambdaBase implements Function2<RingtoneSettingsModel.State, RingtoneSettingsModel.Action, RingtoneSettingsModel.State> {
    public static final RingtoneStateReducer INSTANCE = new RingtoneStateReducer();

    @Override
    public Object invoke(Object stateObject, Object actionObject) {
        // Arguments that are not a State and an Action throw ClassCastException.
        RingtoneSettingsModel.State state = (RingtoneSettingsModel.State) stateObject;
        RingtoneSettingsModel.Action action = (RingtoneSettingsModel.Action) actionObject;
        RingtoneSettingsModel.State state2;
        if (action instanceof RingtoneSettingsModel.Action.RingtoneEnabledNewOrderChanged) {
            // Mask 62 (binary 111110) leaves only bit 1 clear, so the new Ringtone replaces
            // newOrderRingtoneNotification; the null and false arguments are ignored because their
            // bits are set.
            state2 = RingtoneSettingsModel.State.copy(state, Ringtone.copy(state.newOrderRingtoneNotification, null, ((RingtoneSettingsModel.Action.RingtoneEnabledNewOrderChanged) action).value, 1), null, null, false, false, false, 62);
        } else if (action instanceof RingtoneSettingsModel.Action.RingtoneEnabledDistributionChanged) {
            // 61 is 111101, which clears bit 2 and replaces only the distribution ringtone.
            state2 = RingtoneSettingsModel.State.copy(state, null, Ringtone.copy(state.distributionRingtoneNotification, null, ((RingtoneSettingsModel.Action.RingtoneEnabledDistributionChanged) action).value, 1), null, false, false, false, 61);
        } else if (action instanceof RingtoneSettingsModel.Action.RingtoneEnabledStatusOrderChanged) {
            // 59 is 111011, which clears bit 4 and replaces only the status-order ringtone.
            state2 = RingtoneSettingsModel.State.copy(state, null, null, Ringtone.copy(state.statusOrderRingtoneNotification, null, ((RingtoneSettingsModel.Action.RingtoneEnabledStatusOrderChanged) action).value, 1), false, false, false, 59);
        } else if (action instanceof RingtoneSettingsModel.Action.RingtonePathNewOrderSelected) {
            // Path actions pass their value as Ringtone.copy's second argument with 2 last, where
            // enabled actions pass their flag third with 1 last; the State mask matches the
            // enabled action for the same ringtone.
            state2 = RingtoneSettingsModel.State.copy(state, Ringtone.copy(state.newOrderRingtoneNotification, ((RingtoneSettingsModel.Action.RingtonePathNewOrderSelected) action).value, false, 2), null, null, false, false, false, 62);
        } else if (action instanceof RingtoneSettingsModel.Action.RingtonePathDistributionSelected) {
            state2 = RingtoneSettingsModel.State.copy(state, null, Ringtone.copy(state.distributionRingtoneNotification, ((RingtoneSettingsModel.Action.RingtonePathDistributionSelected) action).value, false, 2), null, false, false, false, 61);
        } else if (action instanceof RingtoneSettingsModel.Action.RingtonePathStatusOrderSelected) {
            state2 = RingtoneSettingsModel.State.copy(state, null, null, Ringtone.copy(state.statusOrderRingtoneNotification, ((RingtoneSettingsModel.Action.RingtonePathStatusOrderSelected) action).value, false, 2), false, false, false, 59);
        } else if (action instanceof RingtoneSettingsModel.Action.UseSystemSoundOfStatusOrderChanged) {
            // 55 is 110111, which clears bit 8, the status-order flag.
            state2 = RingtoneSettingsModel.State.copy(state, null, null, null, ((RingtoneSettingsModel.Action.UseSystemSoundOfStatusOrderChanged) action).value, false, false, 55);
        } else if (action instanceof RingtoneSettingsModel.Action.UseSystemSoundOfNewOrderChanged) {
            // 47 is 101111, which clears bit 0x10, the new-order flag.
            state2 = RingtoneSettingsModel.State.copy(state, null, null, null, false, ((RingtoneSettingsModel.Action.UseSystemSoundOfNewOrderChanged) action).value, false, 47);
        } else {
            if (!(action instanceof RingtoneSettingsModel.Action.UseSystemSoundOfDistributionChanged)) {
                // Reached by any Action outside the nine subclasses tested above.
                throw new UnreachableStateException();
            }
            // 31 is 011111, which clears bit 0x20, the distribution flag.
            state2 = RingtoneSettingsModel.State.copy(state, null, null, null, false, false, ((RingtoneSettingsModel.Action.UseSystemSoundOfDistributionChanged) action).value, 31);
        }
        return state2;
    }

    public RingtoneStateReducer() {
        super(2);
    }

}
