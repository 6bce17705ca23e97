package unnamed;

import android.content.SharedPreferences;

/**
 * The app's preferences as AppComponent.preferences() hands them out: screens write their flags
 * (ONBOARDING_VIEWED, ...) straight into sharedPreferences.
 */
public final class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
