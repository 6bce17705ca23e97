package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values received by name (StoreCallback puts each under its key's name).
 */
public class ValueStore {
    public final Map<String, String> values = new HashMap<>();

    /** The name that a received value is kept under. */
    public static class StoreKey {
        public final String name;

        public StoreKey(String name) {
            this.name = name;
        }
    }
}
