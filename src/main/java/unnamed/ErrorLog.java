/*
 * Holds one error record that serialises to JSON with a timestamp and message, and can be rebuilt
 * from a stored file by its name.
 */
package unnamed;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorLog {
    public String errorMessage;
    public String fileName;
    public Long timestamp;

    public ErrorLog(String str) {
        // Seconds since the epoch, embedded in the file name: 12345 gives "error_log_12345.json",
        // so two logs made in the same second share a name.
        this.timestamp = Long.valueOf(System.currentTimeMillis() / 1000);
        this.errorMessage = str;
        this.fileName = "error_log_" + this.timestamp + ".json";
    }

    @Override // java.lang.Object
    public String toString() {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject();
            if (this.timestamp != null) {
                jSONObject.put("timestamp", this.timestamp);
            }
            jSONObject.put("error_message", this.errorMessage);
        } catch (JSONException unused) {
            // A JSON failure makes toString return null instead of text.
            jSONObject = null;
        }
        if (jSONObject == null) {
            return null;
        }
        return jSONObject.toString();
    }

    public ErrorLog(File file) {
        this.fileName = file.getName();
        JSONObject readFile = JsonFiles.readFile(this.fileName, true);
        if (readFile != null) {
            // A missing timestamp reads as 0; if readFile returns null, both fields stay null.
            this.timestamp = Long.valueOf(readFile.optLong("timestamp", 0));
            this.errorMessage = readFile.optString("error_message", null);
        }
    }
}
