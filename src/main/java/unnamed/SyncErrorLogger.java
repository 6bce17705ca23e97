/*
 * Failure listener that logs a failed sync of active asset packs, including the exception text,
 * through the shared asset pack logger.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class SyncErrorLogger implements OnFailureListener {
    @Override public final void onFailure(Exception p0) {
        AssetPackManagerKt.logger.log(5, String.format("Could not sync active asset packs. %s", p0), new Object[0]);
    }

    public static final OnFailureListener INSTANCE = new SyncErrorLogger();
}
