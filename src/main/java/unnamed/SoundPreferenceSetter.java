/*
 * Saves whether to use the system sound for order status changes in shared preferences, then
 * returns an action carrying the same flag.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SoundPreferenceSetter extends LambdaBase implements UnaryFunction<Boolean, RingtoneSettingsModel.Action.UseSystemSoundOfStatusOrderChanged> {
    public final RingtoneSettingsModel owner;

    public SoundPreferenceSetter(RingtoneSettingsModel model) {
        super(1);
        this.owner = model;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing throws a NullPointerException on null input.
        boolean useSound = ((Boolean) obj).booleanValue();
        RingtoneSettingsModel model = this.owner;
        SharedPreferences.Editor editor = model.settings.prefs.edit();
        editor.putBoolean("USE_SYSTEM_SOUND_OF_STATUS_ORDER", useSound);
        // apply writes in the background, so the action may be returned before the value reaches
        // disk.
        editor.apply();
        return new RingtoneSettingsModel.Action.UseSystemSoundOfStatusOrderChanged(useSound);
    }
}
