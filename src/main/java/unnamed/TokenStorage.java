package unnamed;

import android.content.SharedPreferences;

/**
 * The signed-in user's tokens, kept in preferences: the access token (ACCESS_TOKEN) and the
 * refresh token (REFRESH_TOKEN, which callers write through preferences themselves).
 */
public class TokenStorage {
    public final SharedPreferences preferences;

    public TokenStorage(SharedPreferences preferences) {
        this.preferences = preferences;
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
    }

    /** Other name of getAccessToken. */
    public String getToken() {
        return getAccessToken();
    }

    public String getRefreshToken() {
        return preferences.getString("REFRESH_TOKEN", null);
    }
}
