// Stand-in for the measurement engine's error-event task: on the engine's worker, the engine keeps
// the error event for the app.
package unnamed;

import android.os.Bundle;

public final class ErrorEventTask implements Runnable {
    private final ErrorEventLogger logger;
    private final String appId;
    private final Bundle bundle;

    public ErrorEventTask(ErrorEventLogger logger, String appId, Bundle bundle) {
        this.logger = logger;
        this.appId = appId;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        logger.owner.storeErrorEvent(appId, bundle);
    }
}
