/*
 * Handles the server's reply to changing the bidding setting. A result code other than 2000 throws
 * AuthException. Otherwise the requested flag is saved to shared preferences under DISABLE_BIDDING
 * and then pushed into the profile state held by the owning ProfileStore, and Unit is returned.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.text.Regex;

/**
 * Обработчик ответа переключения торгов на сервере
 */
public final class BiddingToggleCallback extends Lambda implements Function1<HttpResponse, Unit> {
    public final ProfileStore owner;
    public final boolean disableBidding;

    public BiddingToggleCallback(ProfileStore owner, boolean disableBidding) {
        super(1);
        this.owner = owner;
        this.disableBidding = disableBidding;
    }

    public Object invoke(Object value) {
        HttpResponse response = (HttpResponse)value;
        int resultCode = ModelMappersKt.parseResultCode(response);
        // 2000 is the only result code treated as success, and the exception carries the whole
        // response.
        if (resultCode != 2000) {
            throw new AuthException(response);
        } else {
            ProfileStore store = this.owner;
            SharedPreferences.Editor editor = store.preferences.edit();
            Regex nonDigitsRegex = ProfileStore.nonDigitsRegex;
            ProfileStore.Companion companion = ProfileStore.Companion;
            editor.putBoolean("DISABLE_BIDDING", this.disableBidding);
            // apply() writes in the background, so the in-memory profile below is updated without
            // waiting for the disk write.
            editor.apply();
            ObservableState<UserProfile> state = store.profileState;
            UserProfile profile = state.getValue();
            UserProfile updated;
            // With no profile loaded the state is set to null again and no settings copy is made.
            if (profile != null) {
                // The profile is copied with a new settings copy built with this.disableBidding,
                // so observers of the state see the new flag.
                updated = UserProfile.copy$default(profile, 0, null, null, false, null, null, null, ProfileSettings.copy$default(profile.settings, null, this.disableBidding, false, false, 13), null, 0, null, null, 0.0F, 8063);
            } else {
                updated = null;
            }

            state.setValue(updated);
            return Unit.INSTANCE;
        }
    }
}
