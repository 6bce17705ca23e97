package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The permissions a profile answer lists under permissions.data, by their status; entries
     * with no name or another status are left out.
     */
    public static ProfileInfo parse(JSONObject profile) {
        ProfileInfo info = new ProfileInfo();
        JSONObject permissions = profile.optJSONObject("permissions");
        JSONArray data = permissions == null ? null : permissions.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            String name = entry == null ? "" : entry.optString("permission");
            if (name.isEmpty()) {
                continue;
            }
            String status = entry.optString("status");
            if ("granted".equals(status)) {
                info.granted.add(name);
            } else if ("declined".equals(status)) {
                info.declined.add(name);
            } else if ("expired".equals(status)) {
                info.expired.add(name);
            }
        }
        return info;
    }

    /** The user's permissions by status. */
    public static final class ProfileInfo {
        public final List<String> granted = new ArrayList<>();
        public final List<String> declined = new ArrayList<>();
        public final List<String> expired = new ArrayList<>();
    }
}
