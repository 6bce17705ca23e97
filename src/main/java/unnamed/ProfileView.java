package unnamed;

import android.view.MenuItem;

/**
 * The settings screen (ProfileFragment) as SettingsViewModel sees it: its inputs as sources, the
 * state drawing and the dialogs. The view model's own names for the inputs are the screen's
 * sources under another name (the defaults below).
 */
public interface ProfileView extends StateView<Object>, OrderActions {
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

    // SettingsViewModel.onBind's names for the sources, paired by what its IndexedCallback index
    // does with them (the branches of NavigationAction, the first commit's version of that
    // callback): the view's own avatarClicks and emailClicks keep their names.

    /** Index 8: back. */
    default SubscribableSource phoneClicks() {
        return toolbarNavigationClicks();
    }

    /** Index 10: the profile editor. */
    default SubscribableSource nameClicks() {
        return personLayoutClicks();
    }

    /** Index 11 (view): the phone change dialog. */
    default SubscribableSource themeChanges() {
        return contactPhoneClicks();
    }

    /** Index 12: the phone change, once the dialog is confirmed. */
    default SubscribableSource fontSizeChanges() {
        return phoneChangeClicks();
    }

    /** Index 13: the Sberbank Online phone. */
    default SubscribableSource languageChanges() {
        return sberButtonClicks();
    }

    /** Index 14 (view): the client rating dialog. */
    default SubscribableSource overlayChanges() {
        return ratingClicks();
    }

    /** Index 15: the theme screen. */
    default SubscribableSource projectChanges() {
        return themeClicks();
    }

    /** Index 0: the font size screen. */
    default SubscribableSource biddingChanges() {
        return fontSizeClicks();
    }

    /** Index 1: the notification settings. */
    default SubscribableSource callChanges() {
        return notificationClicks();
    }

    /** Index 2: the language picker. */
    default SubscribableSource doNotCallChanges() {
        return languageClicks();
    }

    /** Index 3: the map overlay screen. */
    default SubscribableSource withZoneChanges() {
        return overlayMapClicks();
    }

    /** Index 4: the Sberbank Online phone is dropped, once its dialog is confirmed. */
    default SubscribableSource zoneClicks() {
        return sberbankConfirmations();
    }

    /** Index 5: the driver's personal data (or the registration). */
    default SubscribableSource logoutClicks() {
        return driverPersonClicks();
    }

    /** Index 6: sign out, once the dialog is confirmed. */
    default SubscribableSource profileChanges() {
        return signOutClicks();
    }

    /** Index 7 (view): the sign-out dialog (the toolbar's menu). */
    default SubscribableSource backClicks() {
        return toolbarMenuItems();
    }
}
