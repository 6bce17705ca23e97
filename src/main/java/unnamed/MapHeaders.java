package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Headers kept in a map, built with Builder; the map handed out cannot be changed. */
public final class MapHeaders implements HeadersProvider {
    public final Map<String, String> headers;

    public MapHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
