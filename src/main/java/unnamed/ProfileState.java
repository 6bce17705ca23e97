package unnamed;

/** What the settings screen keeps in its scope: the settings view model. */
public interface ProfileState {
    SettingsViewModel getSettingsViewModel();
}
