/*
 * Thin wrapper over the context's PackageManager for application and package lookups. It also
 * checks whether the current binder caller is an instant app.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public class PackageInfoProvider {

    public final Context context;

    /**
     * The int is passed straight through as PackageManager flags; an unknown package throws
     * NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo2(String packageName, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, i);
    }

    public PackageInfo getPackageInfo2(String packageName, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, i);
    }

    public boolean isCallerInstantApp() {
        String nameForUid;
        // When the caller's uid is this process's own uid, the check is made against this app
        // itself instead of looking up a caller package.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp2(this.context);
        }
        // For any other caller, the uid is mapped to a package name. The result is false when
        // ParcelReader.supportsInstantApps() is false or the uid has no name.
        if (ParcelReader.supportsInstantApps() && (nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid())) != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    public PackageInfoProvider(Context context) {
        this.context = context;
    }
}
