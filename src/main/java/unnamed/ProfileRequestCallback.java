package unnamed;

import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

/**
 * Handles the result of a profile request: a response with an id becomes a ProfileData that is
 * saved through ProfileManager, and errors are only logged.
 */
public final class ProfileRequestCallback implements ProfileParser.Callback {

    @Override
    public void onError(BaseException exception) {
        Log.e(ProfileData.TAG, "Got unexpected exception: " + exception);
    }

    @Override
    public void onCompleted(JSONObject data) {
        // The null fallback lets a missing id stop processing here; nothing is saved in that case.
        String userId = data.optString("id", null);
        if (userId == null) {
            Log.w(ProfileData.TAG, "No user ID returned on Me request");
            return;
        }
        String linkStr = data.optString("link", null);
        Uri link;
        // The link is optional and stays null when absent. Name fields without the fallback come
        // back as empty strings.
        if (linkStr != null) {
            link = Uri.parse(linkStr);
        } else {
            link = null;
        }
        ProfileData profile = new ProfileData(
            userId,
            data.optString("first_name"),
            data.optString("middle_name"),
            data.optString("last_name"),
            data.optString("name"),
            link);
        ProfileManager.getInstance().saveProfile(profile, true);
    }
}
