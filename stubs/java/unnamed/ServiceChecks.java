// Stand-in for the measurement engine's check for Play services: whether its package is installed.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ServiceChecks {
    public static boolean isAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private ServiceChecks() {
    }
}
