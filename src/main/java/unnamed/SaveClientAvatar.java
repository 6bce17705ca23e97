/*
 * Handles the server reply to an avatar change: on success it saves the new avatar id and url to
 * preferences and pushes them into the in-memory profile state.
 */
package unnamed;
import kotlin.text.Regex;

import android.content.SharedPreferences;

public final class SaveClientAvatar extends LambdaBase implements Function1<HttpResponse, UnitValue> {
    public final ProfileStore viewModel;
    public final String avatarId;
    public final String avatarUrl;

    @Override
    public Object invoke(Object o) {
        UnitValue unitValue;
        HttpResponse response = (HttpResponse) o;
        int parseResultCode = ModelMappersKt.parseResultCode(response);
        // Any result code other than 2000 stops here with an AuthException that carries the whole
        // response, leaving preferences and profile state untouched.
        if (parseResultCode != 2000) {
            throw new AuthException(response);
        } else {
            ProfileStore profileStore = this.viewModel;
            String avatarId = this.avatarId;
            String avatarUrl = this.avatarUrl;
            SharedPreferences sharedPreferences = profileStore.preferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A null id or url removes its key instead of writing it, so the stored values match
            // the constructor arguments; for example, id "a1" with a null url keeps
            // CLIENT_AVATAR_ID and deletes CLIENT_AVATAR_URL.
            if (avatarId != null) {
                Regex nonDigitsRegex = ProfileStore.nonDigitsRegex;
                ProfileStore.Companion companion = ProfileStore.Companion;
                editor.putString("CLIENT_AVATAR_ID", avatarId);
            } else {
                Regex nonDigitsRegex2 = ProfileStore.nonDigitsRegex;
                ProfileStore.Companion companion2 = ProfileStore.Companion;
                editor.remove("CLIENT_AVATAR_ID");
            }
            if (avatarUrl != null) {
                ProfileStore.Companion companion3 = ProfileStore.Companion;
                editor.putString("CLIENT_AVATAR_URL", avatarUrl);
            } else {
                ProfileStore.Companion companion4 = ProfileStore.Companion;
                editor.remove("CLIENT_AVATAR_URL");
            }
            // apply writes asynchronously, so the profile state below is updated without waiting
            // for the disk write.
            editor.apply();
            ObservableState profileState = profileStore.profileState;
            UserProfile userProfile = (UserProfile) profileState.getValue();
            if (userProfile != null) {
                userProfile = UserProfile.copy$default(userProfile, 0, null, null, false, avatarId, avatarUrl, null, null, null, 0, null, null, 0.0f, 8143);
            }
            // setValue runs even when no profile was loaded, emitting null again rather than
            // creating a profile.
            profileState.setValue(userProfile);
            unitValue = UnitValue.INSTANCE;
            return unitValue;
        }
    }

    public SaveClientAvatar(ProfileStore profileStore, String avatarId, String avatarUrl) {
        super(1);
        this.viewModel = profileStore;
        this.avatarId = avatarId;
        this.avatarUrl = avatarUrl;
    }
}
