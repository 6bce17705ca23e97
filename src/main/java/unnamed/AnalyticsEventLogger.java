/*
 * Forwards each callback result to the analytics connector as an event logged under the "clx"
 * origin, with the name and bundle passed through unchanged.
 */
package unnamed;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import android.os.Bundle;

public class AnalyticsEventLogger implements BundleCallback {

    public final AnalyticsConnector analytics;

    public AnalyticsEventLogger(AnalyticsConnector analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onResult(String eventName, Bundle bundle) {
        analytics.logEvent("clx", eventName, bundle);
    }

}
