package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of one access-token/app-id pair that EventStore collects (the Facebook SDK's session
 * event state), with the attribution identifiers and the anonymous device id they are sent with.
 * EventStore reads the size of events while holding this bucket's lock.
 */
public class EventBucket {
    public final AttributionIdentifiers identifiers;
    public final String anonymousId;
    public final List<Event> events = new ArrayList<>();

    public EventBucket(AttributionIdentifiers identifiers, String anonymousId) {
        this.identifiers = identifiers;
        this.anonymousId = anonymousId;
    }

    public synchronized void add(Event event) {
        events.add(event);
    }
}
