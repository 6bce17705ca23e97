package unnamed;

import java.util.Set;

public final class SoundLabelLookup extends Lambda implements Function1<Set<? extends Integer>, String> {

    public final OrdersPresenter presenter;

    public SoundLabelLookup(OrdersPresenter ordersPresenter) {
        super(1);
        this.presenter = ordersPresenter;
    }

    public String invoke(Set<? extends Integer> set) {
        SoundSettings sound = this.presenter.settingsRepository.getSoundSettings();
        String obj = this.presenter.settingsRepository.preferences.getBoolean("USE_SYSTEM_SOUND_OF_DISTRIBUTION", false) ? sound.systemSound : this.presenter.settingsRepository.customSound.toString();
        // Returns null when sound is disabled, even though a label was already chosen.
        return !sound.enabled ? null : obj;
    }

}
