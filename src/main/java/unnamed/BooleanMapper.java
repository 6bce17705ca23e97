/*
 * Turns a Boolean into a RingtoneEnabledDistributionChanged action, after first storing the new
 * flag in the model's distribution ringtone settings.
 */
package unnamed;

public final class BooleanMapper extends Lambda implements Function1<Boolean, RingtoneSettingsModel.Action.RingtoneEnabledDistributionChanged> {
    public final RingtoneSettingsModel model;

    @Override
    public Object invoke(final Object o) {
        // Unboxing throws NullPointerException if o is null.
        final boolean booleanValue = (boolean)(Boolean)o;
        final Ringtone settings$RingtoneConfig = model.settings.getDistributionRingtone();
        // The setter runs before the action is built, so the settings already hold booleanValue
        // when anyone receives the action.
        this.model.settings.setDistributionRingtone(Ringtone.copy(settings$RingtoneConfig, null, booleanValue, 1));
        return new RingtoneSettingsModel.Action.RingtoneEnabledDistributionChanged(booleanValue);
    }

    public BooleanMapper(final RingtoneSettingsModel ringtoneSettingsModel) {
        super(1);
        model = ringtoneSettingsModel;
    }
}
