/*
 * Turns settings JSON into a StoreConfig through a transform chosen by version.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsParser {
    public final SettingsStorage storage;

    public SettingsParser(SettingsStorage storage) {
        this.storage = storage;
    }

    public StoreConfig parse(JSONObject json) throws JSONException {
        // A missing or non-integer settings_version throws JSONException; version 3 uses
        // SettingsV3Transform and any other version uses the default transform.
        int version = json.getInt("settings_version");
        return (version != 3 ? new DefaultSettingsTransform() : new SettingsV3Transform()).transform(storage, json);
    }
}
