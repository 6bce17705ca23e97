/*
 * Captures the application context and, when options are given, copies their app id, version, API
 * key, enabled flag and creation timestamp into public mutable fields.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

public final class ConfigSnapshot {
    public final Context appContext;
    public Long appInstanceId;
    public String apiKey;
    public String appId;
    public String appVersion;
    public long creationTimestamp;
    public boolean enabled = true;
    public Boolean dataCollectionEnabled;
    public Options options;

    public ConfigSnapshot(Context context, Options options, Long instanceId) {
        Context appContext = context.getApplicationContext();
        // A context whose getApplicationContext returns null is rejected with a
        // NullPointerException whose message is "null reference".
        Objects.requireNonNull(appContext, "null reference");
        this.appContext = appContext;
        this.appInstanceId = instanceId;
        // With null options, enabled keeps its default of true, the strings and options stay null,
        // and creationTimestamp stays 0.
        if (options != null) {
            this.options = options;
            this.appId = options.appId;
            this.appVersion = options.appVersion;
            this.apiKey = options.apiKey;
            this.enabled = options.enabled;
            this.creationTimestamp = options.creationTimestamp;
            Bundle metadata = options.metadata;
            if (metadata != null) {
                // This stays null when the options carry no metadata bundle. With a bundle it is
                // true unless the bundle holds false for this key.
                this.dataCollectionEnabled = metadata.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
