package unnamed;

/**
 * Sign-out, once its dialog is confirmed (NavigationAction posts it on the main handler): the
 * stored tokens go and the launch screen starts over with the splash, which opens the sign-in.
 */
public final class NavigatorRunnable implements Runnable {
    public final SettingsStore store;

    public NavigatorRunnable(SettingsStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        store.repository.setAccessToken(null);
        store.preferences.edit().remove("REFRESH_TOKEN").apply();
        store.navigator.retry(new SplashFragment());
    }
}
