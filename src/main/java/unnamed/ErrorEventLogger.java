/*
 * Forwards error events for an app id to the measurement engine's worker as an ErrorEventTask, or
 * drops them with a warning when the id is missing.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class ErrorEventLogger implements ErrorEventSink {

    public final MeasurementEngine owner;


    public ErrorEventLogger(MeasurementEngine owner) {
        this.owner = owner;
    }

    @Override
    public final void logErrorEvent(final String appId, final Bundle bundle) {
        // A null or empty id stops here, so nothing is queued and the bundle is discarded.
        if (TextUtils.isEmpty(appId)) {
            owner.runtime.getLogger().warning.log("AppId not known when logging error event");

            return;

        }

        this.owner.getWorker().post(
                new ErrorEventTask(
                        this,
                        appId,
                        bundle
                )
        );
    }

}
