/*
 * Handles the server's reply to saving the phone number. On status 200 the number is stored in
 * shared preferences under SBER_PHONE and copied into the driver profile held in the profile
 * state. Other statuses become exceptions: 403 gives ServerAuthException with a wait time, 404
 * gives ForbiddenAuthException, and anything else gives AuthException carrying the response.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Unit;

/**
 * Обработчик ответа на сохранение сбер телефона
 */
public final class PhoneSaveCallback extends Lambda implements Function1<HttpResponse, Unit> {
    public final ProfileStore owner;
    public final String phone;

    public PhoneSaveCallback(ProfileStore owner, String phone) {
        super(1);
        this.owner = owner;
        this.phone = phone;
    }

    public Object invoke(Object value) {
        HttpResponse response = (HttpResponse)value;
        int statusCode = response.statusCode;
        ProfileStore store;
        DriverProfile driverProfile;
        if (statusCode != 200) {
            if (statusCode == 403) {
                // The body's details are the seconds to wait, which go into the exception (read
                // without failOnError: the refusal's own body is what is read here).
                CodeRefusalDetails parsed = JsonBodyParser.parseBody(this.owner.serializer, response, new LogoutRequest(), false);
                // For example, details of 60 give a 60-second Duration in the ServerAuthException.
                Duration duration = Duration.fromSeconds(parsed.getDetails());
                throw new ServerAuthException(duration);
            } else if (statusCode == 404) {
                throw new ForbiddenAuthException();
            } else {
                throw new AuthException(response);
            }
        } else {
            store = this.owner;
            SharedPreferences.Editor editor = store.preferences.edit();
            kotlin.text.Regex nonDigitsRegex = ProfileStore.nonDigitsRegex;
            ProfileStore.Companion companion = ProfileStore.Companion;
            editor.putString("SBER_PHONE", this.phone);
            // apply() saves in the background, and the in-memory profile below is updated right
            // away.
            editor.apply();
            ObservableState<UserProfile> state = store.profileState;
            UserProfile profile = state.getValue();
            UserProfile updated;
            // A missing profile leaves the state null, and a profile without a driver profile
            // keeps a null one; only an existing driver profile receives the phone.
            if (profile != null) {
                DriverProfile current = profile.driverProfile;
                if (current != null) {
                    driverProfile = DriverProfile.copy$default(current, null, null, null, null, null, 0, 0, null, this.phone, null, null, 1791);
                } else {
                    driverProfile = null;
                }

                updated = UserProfile.copy$default(profile, 0, null, null, false, null, null, null, null, null, 0, driverProfile, null, 0.0F, 7167);
            } else {
                updated = null;
            }

            state.setValue(updated);
            return Unit.INSTANCE;
        }
    }
}
