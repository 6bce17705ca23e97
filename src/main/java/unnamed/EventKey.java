package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * The key SerializableEventMap groups events under: the access token and the application id they
 * were logged with. Two keys with the same pair are equal.
 */
public final class EventKey implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String accessToken;
    public final String applicationId;

    public EventKey(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventKey)) {
            return false;
        }
        EventKey other = (EventKey) o;
        return Objects.equals(accessToken, other.accessToken)
                && Objects.equals(applicationId, other.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(accessToken) ^ Objects.hashCode(applicationId);
    }
}
