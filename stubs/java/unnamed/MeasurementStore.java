// Stand-in for the measurement service's database as its binder's queries read it: the conditional
// user properties it keeps per app (by origin and name) and the user properties that the engine
// keeps per app. In memory.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MeasurementStore {
    private final MeasurementEngine engine;
    /** Conditional user properties by app id, then origin, then name. */
    public final Map<String, Map<String, Map<String, BatchItem>>> conditional = new HashMap<>();

    public MeasurementStore(MeasurementEngine engine) {
        this.engine = engine;
    }

    /** The app's conditional user properties of that origin whose name starts with the given one. */
    public List<BatchItem> query(String appId, String origin, String name) {
        List<BatchItem> found = new ArrayList<>();
        Map<String, Map<String, BatchItem>> byOrigin = conditional.get(appId);
        Map<String, BatchItem> byName = byOrigin == null ? null : byOrigin.get(origin);
        if (byName != null) {
            for (Map.Entry<String, BatchItem> entry : byName.entrySet()) {
                if (name == null || entry.getKey().startsWith(name)) {
                    found.add(entry.getValue());
                }
            }
        }
        return found;
    }

    /** The app's user properties whose name starts with the prefix (the engine keeps no origin). */
    public List<Record> request(String appId, String origin, String prefix) {
        List<Record> found = new ArrayList<>();
        Map<String, Object> values = engine.properties.get(appId);
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (prefix == null || entry.getKey().startsWith(prefix)) {
                    found.add(new Record(entry.getKey(), entry.getValue()));
                }
            }
        }
        return found;
    }
}
