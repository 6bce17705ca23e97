// Stand-in for protobuf-lite's FieldSet as MessageFieldSerializer reads a message's extensions: the
// fields by descriptor (FieldInfo) in a CompactSortedMap, each message-typed, and a MessageSet
// item's encoded size.
package unnamed;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.LazyField;
import com.google.protobuf.MessageLite;

import java.util.Iterator;
import java.util.Map;

public final class ExtensionFieldSet<T> implements Iterable<Map.Entry<Object, Object>> {
    public final CompactSortedMap fields = new CompactSortedMap(16, null);

    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        return fields.entrySet().iterator();
    }

    public void makeImmutable() {
        fields.makeImmutable();
    }

    public void mergeFrom(ExtensionFieldSet<?> other) {
        for (Map.Entry<Object, Object> entry : other) {
            // A field already present is overwritten here, unlike protobuf's FieldSet, which
            // merges message values and appends to repeated lists.
            fields.put(entry.getKey(), entry.getValue());
        }
    }

    /** Every message value has its required fields. */
    public boolean isInitialized() {
        for (Map.Entry<Object, Object> entry : this) {
            Object value = entry.getValue();
            // A repeated field's list of messages is not checked here, unlike protobuf's FieldSet.
            if (value instanceof MessageLite && !((MessageLite) value).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    public static int getMessageSetEntrySize(Map.Entry<?, Object> entry) {
        int number = ((FieldInfo) entry.getKey()).getNumber();
        Object value = entry.getValue();
        if (value instanceof LazyField) {
            return CodedOutputStream.computeLazyFieldMessageSetExtensionSize(number, (LazyField) value);
        }
        return CodedOutputStream.computeMessageSetExtensionSize(number, (MessageLite) value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExtensionFieldSet && fields.equals(((ExtensionFieldSet<?>) o).fields);
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }
}
