package unnamed;

import io.reactivex.disposables.Disposable;

/** The settings screen's scoped holder of its SettingsViewModel; releasing the scope ends the model. */
public final class ProfileViewModel implements ProfileState, Disposable {
    public final SettingsViewModel settingsViewModel;
    private boolean disposed;

    public ProfileViewModel(SettingsViewModel settingsViewModel) {
        this.settingsViewModel = settingsViewModel;
    }

    @Override
    public SettingsViewModel getSettingsViewModel() {
        return settingsViewModel;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // BaseViewModel.start() disposes its store and subscriptions (Startable's naming).
            settingsViewModel.start();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
