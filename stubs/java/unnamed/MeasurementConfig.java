// Stand-in for the measurement engine's config (AppMeasurementManager's AppConfig): the app's
// manifest settings for analytics and the engine's feature flags.
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class MeasurementConfig extends ComponentDelegate {
    /** The engine's flag values set for single apps. */
    public final Source source = new Source();

    public MeasurementConfig(AppMeasurementManager manager) {
        super(manager);
    }

    /** A boolean setting of the app's manifest metadata, or null where it has none. */
    public Boolean getBooleanSetting(String key) {
        try {
            ApplicationInfo info = delegate.context.getPackageManager().getApplicationInfo(
                    delegate.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metadata = info.metaData;
            return metadata != null && metadata.containsKey(key) ? metadata.getBoolean(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isDeactivated() {
        return Boolean.TRUE.equals(getBooleanSetting("firebase_analytics_collection_deactivated"));
    }

    public boolean isFeatureEnabled(FlagValue<Boolean> flag) {
        return flag.get();
    }

    public boolean isEnabled(FlagValue<Boolean> flag) {
        return isFeatureEnabled(flag);
    }

    /** Whether the manifest lets measurement use the network whatever the network's state. */
    public boolean allowsNetwork() {
        return Boolean.TRUE.equals(getBooleanSetting("measurement_allow_network"));
    }

    /** A flag's value for an app: the app's own where it has one, else the flag's. */
    public Object getValue(String appId, FlagCache flag) {
        return flag.resolve(appId == null ? null : source.getFlag(appId, flag.key));
    }

    public Object runSync(String appId, FlagCache flag) {
        return getValue(appId, flag);
    }

    /** Flag values by app id and then by the flag's key. */
    public static final class Source {
        public final Map<String, Map<String, Object>> values = new HashMap<>();

        public Object getFlag(String appId, String key) {
            Map<String, Object> app = values.get(appId);
            return app == null ? null : app.get(key);
        }
    }
}
