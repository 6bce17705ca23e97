// Stand-in for the measurement engine's platform check: the collection-state check needs Android 8.
package unnamed;

import android.os.Build;

public final class BuildChecks {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private BuildChecks() {
    }
}
