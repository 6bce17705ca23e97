// Stand-in for the Facebook SDK's fetched app settings: they come from Facebook's server, which
// this machine can't reach, so no app has settings and callers take their defaults.
package unnamed;

import android.content.Context;

public final class FeatureManager {
    private FeatureManager() {
    }

    public static SyncConfig getConfig(Context context) {
        return null;
    }
}
