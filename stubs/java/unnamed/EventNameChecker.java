// Stand-in for the measurement engine's named switches: each is off until it is set.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class EventNameChecker {
    public static final ConcurrentMap<String, EventNameChecker> SWITCHES =
            new ConcurrentHashMap<>();
    public volatile boolean value;

    public static EventNameChecker lookup(String name) {
        EventNameChecker created = new EventNameChecker();
        EventNameChecker existing = SWITCHES.putIfAbsent(name, created);
        return existing != null ? existing : created;
    }
}
