/*
 * Parses one path configuration from JSON. "name" is required and getString throws if it is
 * missing, "value" defaults to an empty string, a missing "path" array gives an empty list, and
 * "path_type" defaults to "absolute".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PathConfig {

  public final String name;
  public final String value;
  public final List<ViewElementInfo> path;
  public final String pathType;

  public PathConfig(JSONObject json) throws JSONException {
    name = json.getString("name");
    value = json.optString("value");
    List<ViewElementInfo> path = new ArrayList<>();
    JSONArray jsonPath = json.optJSONArray("path");
    if (jsonPath != null) {
      for (int i = 0; i < jsonPath.length(); i++) {
        JSONObject jsonPathElem = jsonPath.getJSONObject(i);
        path.add(new ViewElementInfo(jsonPathElem));
      }
    }
    this.path = path;
    pathType = json.optString("path_type", "absolute");
  }
}
