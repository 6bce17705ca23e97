/*
 * Routes analytics messages that carry an event name to one of two receivers, chosen by an origin
 * marker in the event parameters.
 */
package unnamed;

import android.os.Bundle;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

public class AnalyticsMessageHandler implements AnalyticsBridge.Listener {
    public AnalyticsEventReceiver externalListener;
    public AnalyticsEventReceiver internalListener;

    public void onMessageReceived(int i, Bundle bundle) {
        CrashlyticsLogger.DEFAULT.debug("Received Analytics message: " + i + " " + bundle);
        String string = bundle.getString("name");
        // Messages without a name are dropped after the debug log.
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            // Params whose "_o" is "clx" go to externalListener and all others to
            // internalListener; a null receiver drops the event.
            AnalyticsEventReceiver analyticsListener = "clx".equals(bundle2.getString("_o")) ? this.externalListener : this.internalListener;
            if (analyticsListener != null) {
                analyticsListener.onEvent(string, bundle2);
            }
        }
    }
}
