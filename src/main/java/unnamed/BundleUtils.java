package unnamed;

import android.os.Bundle;

/** Copies the map view's saved state between bundles. */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Puts every entry of from into to (a null from copies nothing). */
    public static void transfer(Bundle from, Bundle to) {
        if (from != null && to != null) {
            to.putAll(from);
        }
    }
}
