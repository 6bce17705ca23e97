/*
 * Relays measurement events to the analytics service's handler. For each accepted event it packs
 * the name, timestamp and parameters into a new bundle and passes that bundle to onMessageReceived
 * with code 3.
 */
package unnamed;

import android.os.Bundle;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class EventLogListener implements AppMeasurementSdk.OnEventListener {

    public final AnalyticsService analytics;

    public EventLogListener(AnalyticsService analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        boolean shouldForward;
        // An event is dropped when its origin is null, its origin is "crash", or its name is in
        // ReservedEvents.NAMES. For example, origin "app" with a name outside that set is
        // forwarded.
        if (origin != null && !origin.equals("crash") && !ReservedEvents.NAMES.contains(name)) {
            shouldForward = true;
        } else {
            shouldForward = false;
        }

        if (shouldForward) {
            Bundle event = new Bundle();
            event.putString("name", name);
            event.putLong("timestampInMillis", timestampMillis);
            event.putBundle("params", params);
            ((AnalyticsMessageHandler) analytics.handler).onMessageReceived(3, event);
        }

    }
}
