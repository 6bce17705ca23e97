/*
 * Contract for the settings view. It exposes user input as observable streams: a tap stream for
 * each menu entry, back and menu items, and boolean streams for the dark mode, vibration and sound
 * toggles. It also accepts commands to show or hide loading, show an error or confirmation, and
 * close the screen. Through StateView it renders SettingsViewModel.State.
 */
package unnamed;
import kotlin.Unit;

import android.view.MenuItem;

public interface MainView extends StateView<SettingsViewModel.State> {
    Observable<Boolean> darkModeChanges();

    void hideLoading();

    Observable<Unit> backClicks();

    Observable<Unit> feedbackClicks();

    void showError(Throwable th);

    void showConfirmation();

    Observable<Unit> shareClicks();

    Observable<Unit> termsClicks();

    Observable<Unit> accountClicks();

    void showLoading();

    Observable<Unit> privacyClicks();

    Observable<Unit> notificationsClicks();

    Observable<Unit> logoutClicks();

    Observable<Unit> versionClicks();

    Observable<Unit> rateClicks();

    Observable<Unit> supportClicks();

    Observable<Unit> languageClicks();

    Observable<Unit> aboutClicks();

    Observable<Unit> licensesClicks();

    Observable<Unit> faqClicks();

    Observable<Unit> contactClicks();

    /**
     * Emits the MenuItem itself, so subscribers can tell which item was chosen.
     */
    Observable<MenuItem> menuItemClicks();

    Observable<Boolean> vibrationChanges();

    Observable<Boolean> soundChanges();

    void closeScreen();
}
