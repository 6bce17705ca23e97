// Stand-in for the measurement engine's package checks: the app's permissions, whether its
// identifiers are set and whether its measurement service is enabled.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

public final class PackageHelper extends InitializationGuard {
    public PackageHelper(AppMeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean canInitialize() {
        return false;
    }

    public boolean hasPermission(String permission) {
        return delegate.context.checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Valid where the primary or the extra identifier is set (the caller checks the backup). */
    public boolean hasValidIds(String primary, String backup, String extra) {
        return !TextUtils.isEmpty(primary) || !TextUtils.isEmpty(extra);
    }

    /** Whether the app declares the measurement service, enabled. */
    public static boolean isServiceEnabled(Context context) {
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(new ComponentName(context,
                    "com.google.android.gms.measurement.AppMeasurementService"), 0);
            return info != null && info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
