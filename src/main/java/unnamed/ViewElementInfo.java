/*
 * Reads one view element's description from a JSON object; class_name is required, so getString
 * throws JSONException when it is absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewElementInfo {
    public final String className;
    public final String description;
    public final String hint;
    public final int id;
    public final int index;
    public final int matchBitmask;
    public final String tag;
    public final String text;

    public ViewElementInfo(JSONObject json) throws JSONException {
        this.className = json.getString("class_name");
        // A missing index becomes -1, kept apart from a real index 0.
        this.index = json.optInt("index", -1);
        // Missing id, text, tag, description, hint and match_bitmask become 0 or the empty string.
        this.id = json.optInt("id");
        this.text = json.optString("text");
        this.tag = json.optString("tag");
        this.description = json.optString("description");
        this.hint = json.optString("hint");
        this.matchBitmask = json.optInt("match_bitmask");
    }
}
