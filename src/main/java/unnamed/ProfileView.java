package unnamed;

import android.view.MenuItem;

/**
 * The settings screen (ProfileFragment) as SettingsViewModel sees it: its inputs as sources, the
 * state drawing and the dialogs. The view model's own names for the inputs are the screen's
 * sources under another name (the defaults below).
 */
public interface ProfileView extends StateView<Object>, OrderActions, SettingsView {
    SubscribableSource<MenuItem> toolbarMenuItems();
    SubscribableSource<UnitValue> toolbarNavigationClicks();
    PresenterHolder<ProfileState> viewModelSource();
    SubscribableSource<UnitValue> avatarClicks();
    SubscribableSource<UnitValue> contactPhoneClicks();
    SubscribableSource<UnitValue> languageClicks();
    SubscribableSource<UnitValue> themeClicks();
    SubscribableSource<UnitValue> overlayMapClicks();
    SubscribableSource signOutClicks();
    SubscribableSource phoneChangeClicks();
    SubscribableSource sberbankConfirmations();
    SubscribableSource<UnitValue> emailClicks();
    SubscribableSource<UnitValue> driverPersonClicks();
    SubscribableSource<UnitValue> notificationClicks();
    SubscribableSource<Boolean> doNotCallToggles();
    SubscribableSource<Boolean> withZoneToggles();
    SubscribableSource<UnitValue> sberButtonClicks();
    SubscribableSource<UnitValue> personLayoutClicks();
    SubscribableSource<Boolean> disableBiddingToggles();
    SubscribableSource<UnitValue> ratingClicks();
    SubscribableSource<UnitValue> fontSizeClicks();
    void renderProfile(Object state);
    void showError(Throwable error);
    void showSignOutDialog();
    void showSberbankDialog();
    void showPhoneChangeDialog();
    void showClientRatingDialog();

    @Override
    default void render(Object state) {
        renderProfile(state);
    }

    @Override
    default PresenterHolder<?> getPresenterProvider() {
        return viewModelSource();
    }

    // SettingsViewModel.onBind's names for the sources: each is the row whose job its index's
    // NavigationAction branch does (the view's own avatarClicks and emailClicks keep their names).
    // The indices whose branch no row of this screen serves (0 legal documents, 2 email input,
    // 3 password change, 4 the email screen, which the email row opens itself, 11 account
    // deletion, 14 support) get a source that never sends.

    /** The source's values as NavigationAction takes them (a view's clicks come as kotlin's Unit). */
    static SubscribableSource<UnitValue> clicks(SubscribableSource<?> source) {
        return new MapSource<Object, UnitValue>(source, item -> UnitValue.INSTANCE);
    }

    /** NavigationAction's dialogs: the sign-out is this screen's. */
    @Override
    default void showLogoutDialog() {
        showSignOutDialog();
    }

    /** Index 8: back. */
    default SubscribableSource phoneClicks() {
        return clicks(toolbarNavigationClicks());
    }

    /** Index 10: the profile editor. */
    default SubscribableSource nameClicks() {
        return clicks(personLayoutClicks());
    }

    /** Index 11 (view): no row. */
    default SubscribableSource themeChanges() {
        return new EventSubjectImpl<UnitValue>();
    }

    /** Index 12: the phone change, once the phone row's dialog is confirmed. */
    default SubscribableSource fontSizeChanges() {
        return clicks(phoneChangeClicks());
    }

    /** Index 13: the Sberbank Online phone. */
    default SubscribableSource languageChanges() {
        return clicks(sberButtonClicks());
    }

    /** Index 14 (view): no row. */
    default SubscribableSource overlayChanges() {
        return new EventSubjectImpl<UnitValue>();
    }

    /** Index 15: the theme screen. */
    default SubscribableSource projectChanges() {
        return clicks(themeClicks());
    }

    /** Index 0: no row. */
    default SubscribableSource biddingChanges() {
        return new EventSubjectImpl<UnitValue>();
    }

    /** Index 1: the notification settings. */
    default SubscribableSource callChanges() {
        return clicks(notificationClicks());
    }

    /** Index 2: no row. */
    default SubscribableSource doNotCallChanges() {
        return new EventSubjectImpl<UnitValue>();
    }

    /** Index 3: no row. */
    default SubscribableSource withZoneChanges() {
        return new EventSubjectImpl<UnitValue>();
    }

    /** Index 4: no row (the email row is emailClicks). */
    default SubscribableSource zoneClicks() {
        return new EventSubjectImpl<UnitValue>();
    }

    /** Index 5: the driver's personal data (or the registration). */
    default SubscribableSource logoutClicks() {
        return clicks(driverPersonClicks());
    }

    /** Index 6: the avatar's picture. */
    default SubscribableSource profileChanges() {
        return clicks(avatarClicks());
    }

    /** Index 7 (view): the sign-out dialog (the toolbar's menu). */
    default SubscribableSource backClicks() {
        return clicks(toolbarMenuItems());
    }
}
