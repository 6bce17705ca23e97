/*
 * Handles an HTTP response. On success it clears the saved email and refreshes the in-memory
 * profile; otherwise it fails with AuthException carrying the response.
 */
package unnamed;

import android.content.SharedPreferences;

public final class EmailLogoutHandler extends Lambda implements Function1<HttpResponse, UnitValue> {

    public EmailLogoutHandler(ProfileStore profileStore) {
        super(1);
        this.store = profileStore;
    }

    @Override
    public Object invoke(Object o) {
        HttpResponse response = (HttpResponse) o;
        if (response.isSuccessful()) {
            ProfileStore profileStore = this.store;
            SharedPreferences.Editor edit = profileStore.preferences.edit();
            // putString with null removes the EMAIL key, and apply writes asynchronously, so the
            // profile update below does not wait for the disk write.
            edit.putString("EMAIL", null);
            edit.apply();
            ObservableState profileState = profileStore.profileState;
            UserProfile value = (UserProfile) profileState.getValue();
            // A null profile stays null; otherwise the profile is replaced with the copy that
            // copy$default returns.
            profileState.setValue(value != null ? UserProfile.copy$default(value, 0, null, null, false, null, null, null, null, null, 0, null, null, 0.0f, 8187) : null);
            return UnitValue.INSTANCE;
        }
        throw new AuthException(response);
    }

    public final ProfileStore store;
}
