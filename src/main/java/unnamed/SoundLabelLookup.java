/*
 * A function that ignores its set argument and returns the sound to play for distributed orders,
 * or null when that sound is turned off.
 */
package unnamed;

import java.util.Set;

public final class SoundLabelLookup extends Lambda implements Function1<Set<? extends Integer>, String> {

    public final OrdersPresenter presenter;

    public SoundLabelLookup(OrdersPresenter ordersPresenter) {
        super(1);
        this.presenter = ordersPresenter;
    }

    public String invoke(Set<? extends Integer> set) {
        Ringtone sound = this.presenter.settingsRepository.getDistributionRingtone();
        // When the USE_SYSTEM_SOUND_OF_DISTRIBUTION preference is set (it defaults to false), the
        // ringtone's path is used. Otherwise the configured status-order sound URI is used as
        // text.
        String obj = this.presenter.settingsRepository.prefs.getBoolean("USE_SYSTEM_SOUND_OF_DISTRIBUTION", false) ? sound.path : this.presenter.settingsRepository.statusOrderSoundUri.toString();
        return !sound.enabled ? null : obj;
    }

}
