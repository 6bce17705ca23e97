package unnamed;

import android.os.Bundle;

/**
 * The options a measurement client starts with: app id, version, API key, whether it is enabled,
 * when they were made, and the app's manifest metadata.
 */
public final class Options {
    public final String appId;
    public final String appVersion;
    public final String apiKey;
    public final boolean enabled;
    public final long creationTimestamp;
    public final Bundle metadata;

    public Options(String appId, String appVersion, String apiKey, boolean enabled,
            long creationTimestamp, Bundle metadata) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.apiKey = apiKey;
        this.enabled = enabled;
        this.creationTimestamp = creationTimestamp;
        this.metadata = metadata;
    }
}
