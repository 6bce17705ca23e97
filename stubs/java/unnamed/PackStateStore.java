// Stand-in for Play Core's asset-pack state store: the last known status of each pack by its name;
// the project's copies only hand it on.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PackStateStore {
    public final Map<String, Integer> statuses = new ConcurrentHashMap<>();
}
