package unnamed;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Helpers of the Facebook SDK copies.
 */
public final class ProfileParser {
    private ProfileParser() {
    }

    /** True for an http or https address; a content or file Uri is not on the web. */
    public static boolean isWebUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** Gets the user's Me request: its JSON, or the error it failed with. */
    public interface Callback {
        void onCompleted(JSONObject data);

        void onError(BaseException exception);
    }
}
