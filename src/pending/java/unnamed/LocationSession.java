package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class LocationSession {

    public SessionCallback callback;
    public ApiClient client;
    public Set<String> pendingIds;
    public LocationService.Listener listener;

    /**
     * Each new session registers one more SessionCallback with the client during construction.
     */
    public LocationSession(ApiClient client, LocationService.Listener listener) {
        this.listener = listener;
        this.client = client;
        callback = new SessionCallback(this);
        client.registerCallback(callback);
        pendingIds = new HashSet<>();
    }
}
