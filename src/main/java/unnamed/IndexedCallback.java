package unnamed;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

/**
 * The settings screen's click callbacks (SettingsViewModel.onBind), picked by index; the target
 * is the view model, or the screen for 7 (back), 11 (theme).
 * 0, 2, 3: the switch streams, which the updaters bound in the view model's constructor already
 * send to the backend or the settings: nothing more here. 5: the confirmed sign-out drops the
 * stored tokens and the stored profile. 12, 13: the next font size / language, kept in AppSettings.
 * 11: the next theme. 7: back. The rest (1, 4, 6, 8, 9, 10, 14, 15) open screens of the account
 * part that are not joined to this one yet, and do nothing.
 */
public final class IndexedCallback extends Lambda implements Function1<Object, UnitValue> {
    public final int index;
    public final Object target;

    public IndexedCallback(int index, Object target) {
        super(1);
        this.index = index;
        this.target = target;
    }

    @Override
    public Object invoke(Object event) {
        switch (index) {
            case 5: {
                SettingsViewModel viewModel = (SettingsViewModel) target;
                viewModel.settingsStore.repository.setAccessToken(null);
                viewModel.profileRepository.preferences.edit().remove("USER_ID").apply();
                viewModel.profileRepository.loadProfile(false);
                break;
            }
            case 7:
                ((Fragment) target).requireActivity().onBackPressed();
                break;
            case 11: {
                Object component = DependencyLocator.findDependency((Fragment) target, AppComponent.class, false);
                if (component != null) {
                    AppSettings settings = ((AppComponent) component).settings();
                    Theme next = Theme.values()[(settings.getTheme().ordinal() + 1) % Theme.values().length];
                    settings.prefs.edit().putInt("THEME", next.ordinal()).apply();
                    settings.themeState.setValue(next);
                }
                break;
            }
            case 12: {
                AppSettings settings = ((SettingsViewModel) target).settingsSource;
                FontScale next = FontScale.values()[(settings.getFontSize().ordinal() + 1) % FontScale.values().length];
                settings.prefs.edit().putInt("FONT_SIZE", next.ordinal()).apply();
                settings.fontSizeState.setValue(next);
                break;
            }
            case 13: {
                AppSettings settings = ((SettingsViewModel) target).settingsSource;
                Language next = Language.values()[(settings.getLanguage2().ordinal() + 1) % Language.values().length];
                SharedPreferences.Editor editor = settings.prefs.edit();
                editor.putInt("LANGUAGE", next.ordinal()).apply();
                settings.languageState.setValue(next);
                break;
            }
            default:
                break;
        }
        return UnitValue.INSTANCE;
    }
}
