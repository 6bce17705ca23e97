/*
 * Builds the JSON for a shared image as an object with a single url field and accepts only web
 * URIs.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareImageJsonBuilder implements ShareJson.Builder {
    public JSONObject buildImageJson(ImageParcelable imageParcelable) {
        Uri uri = imageParcelable.uri;
        // A non-web URI is rejected with BaseException, and a JSONException from put is wrapped in
        // one too.
        if (ProfileParser.isWebUri(uri)) {
            JSONObject json = new JSONObject();
            try {
                json.put("url", uri.toString());
                return json;
            } catch (JSONException e) {
                throw new BaseException("Unable to attach images", e);
            }
        } else {
            throw new BaseException("Only web images may be used in OG objects shared via the web dialog");
        }
    }
}
