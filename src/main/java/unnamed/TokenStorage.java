package unnamed;

import android.content.SharedPreferences;

/**
 * The signed-in user's tokens, kept in preferences: the access token (ACCESS_TOKEN) and the
 * refresh token (REFRESH_TOKEN, which callers write through preferences themselves).
 */
public class TokenStorage {
    public final SharedPreferences preferences;

    /** The access token as a state: the stored one first, then each change (null once signed out). */
    public final StateSubject<String> token;

    public TokenStorage(SharedPreferences preferences) {
        this.preferences = preferences;
        this.token = new ValueSubject<>(preferences.getString("ACCESS_TOKEN", null));
    }

    public String getAccessToken() {
        return preferences.getString("ACCESS_TOKEN", null);
    }

    /** Null signs out: the stored access token is removed. */
    public void setAccessToken(String token) {
        SharedPreferences.Editor editor = preferences.edit();
        if (token == null) {
            editor.remove("ACCESS_TOKEN");
        } else {
            editor.putString("ACCESS_TOKEN", token);
        }
        editor.commit();
        this.token.onNext(token);
    }

    /** Other name of getAccessToken. */
    public String getToken() {
        return getAccessToken();
    }

    public String getRefreshToken() {
        return preferences.getString("REFRESH_TOKEN", null);
    }
}
