/*
 * Reads the local_testing_dir string from the application's manifest meta-data.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class LocalTestingConfig {
    public final Context context;

    public LocalTestingConfig(Context context) {
        this.context = context;
    }

    /**
     * Returns null in three cases: the app has no meta-data bundle, the key is absent, or the
     * package lookup throws NameNotFoundException. It uses only its argument, not the stored
     * context field.
     */
    public static String readLocalTestingDir(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            Bundle metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                return null;
            } else {
                return metaData.getString("local_testing_dir");
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
