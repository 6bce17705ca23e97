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

    default SubscribableSource phoneClicks() {
        return contactPhoneClicks();
    }

    default SubscribableSource nameClicks() {
        return personLayoutClicks();
    }

    default SubscribableSource themeChanges() {
        return themeClicks();
    }

    default SubscribableSource fontSizeChanges() {
        return fontSizeClicks();
    }

    default SubscribableSource languageChanges() {
        return languageClicks();
    }

    default SubscribableSource overlayChanges() {
        return overlayMapClicks();
    }

    default SubscribableSource projectChanges() {
        return driverPersonClicks();
    }

    default SubscribableSource biddingChanges() {
        return ratingClicks();
    }

    default SubscribableSource callChanges() {
        return sberButtonClicks();
    }

    default SubscribableSource doNotCallChanges() {
        return sberbankConfirmations();
    }

    default SubscribableSource withZoneChanges() {
        return notificationClicks();
    }

    default SubscribableSource zoneClicks() {
        return toolbarMenuItems();
    }

    default SubscribableSource logoutClicks() {
        return signOutClicks();
    }

    default SubscribableSource profileChanges() {
        return phoneChangeClicks();
    }

    default SubscribableSource backClicks() {
        return toolbarNavigationClicks();
    }
}
