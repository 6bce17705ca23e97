/*
 * Links an ApiClient to an analytics listener. Constructing a session creates an
 * AnalyticsEventForwarder for the session and registers it with the client. It then starts
 * pendingIds as an empty set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class LocationSession {

    public AnalyticsEventForwarder callback;
    public ApiClient client;
    public Set<String> pendingIds;
    public AnalyticsBridge.Listener listener;

    /**
     * Each new session registers one more AnalyticsEventForwarder with the client during construction.
     */
    public LocationSession(ApiClient client, AnalyticsBridge.Listener listener) {
        this.listener = listener;
        this.client = client;
        callback = new AnalyticsEventForwarder(this);
        client.registerCallback(callback);
        pendingIds = new HashSet<>();
    }
}
