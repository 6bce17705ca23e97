package unnamed;

import android.os.Bundle;

/**
 * The options a measurement client starts with (AppMeasurementManager.initialize): an id, when
 * they were made, whether it is enabled, its source (the app's id), the app instance's id and
 * version, and the extras (the app's manifest metadata). ConfigSnapshot reads five of them under
 * other names (appId, apiKey, enabled, creationTimestamp, metadata): those name the same values.
 */
public final class Options {
    public final long id;
    public final long timestamp;
    public final boolean setting;
    public final String source;
    public final String appInstanceId;
    public final String appVersion;
    public final Bundle extras;
    public final String appId;
    public final String apiKey;
    public final boolean enabled;
    public final long creationTimestamp;
    public final Bundle metadata;

    public Options(long id, long timestamp, boolean setting, String source, String appInstanceId,
            String appVersion, Bundle extras) {
        this.id = id;
        this.timestamp = timestamp;
        this.setting = setting;
        this.source = source;
        this.appInstanceId = appInstanceId;
        this.appVersion = appVersion;
        this.extras = extras;
        this.appId = source;
        this.apiKey = appInstanceId;
        this.enabled = setting;
        this.creationTimestamp = timestamp;
        this.metadata = extras;
    }
}
