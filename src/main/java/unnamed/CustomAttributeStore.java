/*
 * Keeps up to 64 string key-value attributes in a concurrent map, trimming keys and values and
 * cutting them to 1024 characters before storing them. Callers read them through an unmodifiable
 * view.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CustomAttributeStore {
    public String userId = null;
    public final ConcurrentHashMap<String, String> attributes;

    public CustomAttributeStore() {
        this.attributes = new ConcurrentHashMap();
    }

    /**
     * Null is returned unchanged; otherwise the string is trimmed first and then cut, so a
     * 1500-character string keeps its first 1024 characters.
     */
    public static String truncate(String str) {
        if (str != null) {
            String trimmed = str.trim();
            if (trimmed.length() > 1024) {
                return trimmed.substring(0, 1024);
            }
            return trimmed;
        }
        return str;
    }

    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(this.attributes);
    }

    public void setAttribute(String str, String str2) {
        if (str == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }

        String truncatedKey = truncate(str);
        // At 64 entries a new key is dropped with a debug log, but an existing key can still be
        // overwritten.
        if (getAttributes().size() >= 64 && !getAttributes().containsKey(truncatedKey)) {
            CrashlyticsLogger.DEFAULT.debug("Exceeded maximum number of custom attributes (64)");
            return;
        }

        // A null value is stored as an empty string because ConcurrentHashMap rejects null values.
        String truncatedValue = str2 == null ? "" : truncate(str2);
        this.attributes.put(truncatedKey, truncatedValue);
    }
}
