// Stand-in for gRPC's Metadata (a call's headers) under the shrunk name Firestore's copies give it:
// header values kept by key name in the order they are put; only what the project's copies
// call.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class kv3 {
    /** A header key: its lower-case name. */
    public static final class f<T> {
        public final String name;

        public f(String name) {
            this.name = name.toLowerCase(java.util.Locale.ROOT);
        }
    }

    public final Map<String, List<Object>> values = new LinkedHashMap<>();

    /** Adds a value under the key (a key may hold several). */
    public <T> void h(f<T> key, T value) {
        values.computeIfAbsent(key.name, k -> new ArrayList<>()).add(value);
    }
}
