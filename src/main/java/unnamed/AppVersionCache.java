/*
 * Reads the app's version code from the package manager on first use and caches it for later calls
 * on the same instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppVersionCache {
    public static final TaggedLogger LOG;
    public final Context context;
    /**
     * -1 marks "not read yet", and the field stays -1 while lookups fail.
     */
    public int cachedVersionCode = -1;

    public AppVersionCache(Context context) {
        this.context = context;
    }

    public final synchronized int getVersionCode() {
        if (cachedVersionCode == -1) {
            try {
                String packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                cachedVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LOG.log(android.util.Log.ERROR, "The current version of the app could not be retrieved", new Object[0]);
            }
        }
        return cachedVersionCode;
    }

    static {
        LOG = new TaggedLogger("PackageStateCache");
    }
}
