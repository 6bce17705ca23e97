// Stand-in for Firestore's MapValue message (the Firestore engine's protobuf): named values in
// insertion order; only what the project's copies call.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapValue {
    private final Map<String, DataStream> fields;

    private MapValue(Map<String, DataStream> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Map<String, DataStream> getFieldsMap() {
        return fields;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapValue && fields.equals(((MapValue) o).fields);
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }

    public static final class Builder {
        private final Map<String, DataStream> fields = new LinkedHashMap<>();

        /**
         * Protobuf's generated map setters throw NullPointerException on a null key or value; this
         * put takes nulls without a check.
         */
        public Builder put(String key, DataStream value) {
            fields.put(key, value);
            return this;
        }

        public MapValue build() {
            return new MapValue(fields);
        }
    }
}
