// Stand-in for the measurement engine's config (AppMeasurementManager's AppConfig): the app's
// manifest settings for analytics and the engine's feature flags.
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MeasurementConfig extends ComponentDelegate {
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
}
