package unnamed;

import com.google.protobuf.LazyField;
import java.util.Map;

/**
 * A map entry whose value is a LazyField: getValue parses the field's message when it is first
 * read. The second constructor argument is unused (LazyFieldIterator passes null).
 */
public final class LazyEntry<K> implements Map.Entry<K, Object> {
    public final Map.Entry<K, LazyField> entry;

    @SuppressWarnings("unchecked")
    public LazyEntry(Map.Entry<K, ?> entry, Object unused) {
        this.entry = (Map.Entry<K, LazyField>) entry;
    }

    @Override
    public K getKey() {
        return entry.getKey();
    }

    @Override
    public Object getValue() {
        LazyField field = entry.getValue();
        return field == null ? null : field.getValue();
    }

    @Override
    public Object setValue(Object value) {
        if (!(value instanceof com.google.protobuf.MessageLite)) {
            throw new IllegalArgumentException(
                    "a lazy entry holds messages only");
        }
        return entry.getValue().setValue((com.google.protobuf.MessageLite) value);
    }
}
