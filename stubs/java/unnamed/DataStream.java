// Stand-in for Firestore's Value message (a generated protobuf message in the Firestore engine):
// holds one value of one kind; only what the project's copies call.
package unnamed;

import com.google.protobuf.Timestamp;

import java.util.Objects;

/**
 * Holds one value of one kind (string, reference, timestamp, map or array), each setter clearing
 * the others first; unlike Firestore's Value, it has no null, boolean, integer, double, bytes or
 * geo point kinds.
 */
public final class DataStream {
    private String stringValue;
    private String referenceValue;
    private Timestamp timestampValue;
    private MapValue mapValue;
    private ArrayValue arrayValue;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setStringValue(DataStream value, String string) {
        value.clear();
        value.stringValue = string;
    }

    public static void setTimestampValue(DataStream value, Timestamp timestamp) {
        value.clear();
        value.timestampValue = timestamp;
    }

    private void clear() {
        stringValue = null;
        referenceValue = null;
        timestampValue = null;
        mapValue = null;
        arrayValue = null;
    }

    public boolean hasArrayValue() {
        return arrayValue != null;
    }

    public ArrayValue getArrayValue() {
        return arrayValue != null ? arrayValue : ArrayValue.EMPTY;
    }

    public MapValue getMapValue() {
        return mapValue != null ? mapValue : MapValue.newBuilder().build();
    }

    public String getReferenceValue() {
        return referenceValue != null ? referenceValue : "";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataStream)) {
            return false;
        }
        DataStream other = (DataStream) o;
        return Objects.equals(stringValue, other.stringValue)
                && Objects.equals(referenceValue, other.referenceValue)
                && Objects.equals(timestampValue, other.timestampValue)
                && Objects.equals(mapValue, other.mapValue)
                && Objects.equals(arrayValue, other.arrayValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(stringValue, referenceValue, timestampValue, mapValue, arrayValue);
    }

    /** Builds a value in place; copyOnWrite gives it its own copy once the last one was built. */
    public static final class Builder {
        public DataStream instance = new DataStream();
        private boolean built;

        public void copyOnWrite() {
            if (built) {
                DataStream copy = new DataStream();
                copy.stringValue = instance.stringValue;
                copy.referenceValue = instance.referenceValue;
                copy.timestampValue = instance.timestampValue;
                copy.mapValue = instance.mapValue;
                copy.arrayValue = instance.arrayValue;
                instance = copy;
                built = false;
            }
        }

        public Builder setMapValue(MapValue.Builder map) {
            copyOnWrite();
            instance.clear();
            instance.mapValue = map.build();
            return this;
        }

        public DataStream build() {
            built = true;
            return instance;
        }
    }
}
