package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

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

    /**
     * The https address of authority/path (DialogUri's "<dialog authority>/dialog/<name>") with the
     * bundle's string values as its query; values of other types are left out.
     */
    public static Uri buildUri(Context context, String authorityAndPath, Bundle parameters) {
        Uri.Builder builder = Uri.parse("https://" + authorityAndPath).buildUpon();
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value instanceof String) {
                builder.appendQueryParameter(key, (String) value);
            }
        }
        return builder.build();
    }

    /** Gets the user's Me request: its JSON, or the error it failed with. */
    public interface Callback {
        void onCompleted(JSONObject data);

        void onError(BaseException exception);
    }
}
