// Stand-in for Play Core's asset-pack status helpers: whether a status is final.
package unnamed;

import com.google.android.play.core.assetpacks.model.AssetPackStatus;

public final class PackStatusUtils {
    private PackStatusUtils() {
    }

    public static boolean isTerminal(int status) {
        return status == AssetPackStatus.COMPLETED || status == AssetPackStatus.FAILED
                || status == AssetPackStatus.CANCELED;
    }
}
