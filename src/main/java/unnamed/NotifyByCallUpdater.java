/*
 * Handles the response to a notify-by-call change. On result code 2000 it writes the negation of
 * enabled under NOTIFY_BY_CALL in the store's preferences and mirrors the same value into the
 * cached user profile. Any other code throws AuthException carrying the response.
 */
package unnamed;
import kotlin.text.Regex;
import kotlin.Unit;

import android.content.SharedPreferences;

public final class NotifyByCallUpdater extends Lambda implements Function1<HttpResponse, Unit> {
    public final ProfileStore viewModel;
    public final boolean enabled;

    @Override
    public Object invoke(Object obj) {
        HttpResponse httpResponse = (HttpResponse) obj;
        if (ModelMappersKt.parseResultCode(httpResponse) == 2000) {
            SharedPreferences.Editor edit = this.viewModel.preferences.edit();
            Regex regex = ProfileStore.nonDigitsRegex;
            ProfileStore.Companion companion = ProfileStore.Companion;
            edit.putBoolean("NOTIFY_BY_CALL", !this.enabled);
            edit.apply();
            ObservableState<UserProfile> profileState = this.viewModel.profileState;
            UserProfile userProfile = profileState.getValue();
            // A null profile stays null. Otherwise mask 8063 leaves every argument at its default
            // except the eighth, settings. Its own copy uses mask 11, so only the third field
            // changes, to !enabled.
            profileState.setValue(userProfile != null ? UserProfile.copy$default(userProfile, 0, null, null, false, null, null, null, ProfileSettings.copy$default(userProfile.settings, null, false, !this.enabled, false, 11), null, 0, null, null, 0.0f, 8063) : null);
            return Unit.INSTANCE;
        }
        throw new AuthException(httpResponse);
    }

    public NotifyByCallUpdater(ProfileStore profileStore, boolean z) {
        super(1);
        this.viewModel = profileStore;
        this.enabled = z;
    }
}
