// Stand-in for protobuf-lite's MapEntryLite as MapFieldHelper reads it: a map entry's key and value
// types, and the encoded size of one entry (key as field 1, value as field 2).
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

/**
 * An entry's encoded size is its key's size as field 1 plus its value's size as field 2, each
 * taken from CodedOutputStream for the field's wire type. An enum value may come as an EnumLite or
 * as its number. A group counts its tag twice, for its start and end, around the message's own
 * size.
 */
public final class MapEntryMetadata<K, V> {
    public final Metadata<K, V> metadata;

    public MapEntryMetadata(Metadata<K, V> metadata) {
        this.metadata = metadata;
    }

    public static final class Metadata<K, V> {
        public final WireFormat.FieldType keyType;
        public final WireFormat.FieldType valueType;

        public Metadata(WireFormat.FieldType keyType, WireFormat.FieldType valueType) {
            this.keyType = keyType;
            this.valueType = valueType;
        }
    }

    public static <K, V> int computeSerializedSize(Metadata<K, V> metadata, K key, V value) {
        return elementSize(metadata.keyType, 1, key) + elementSize(metadata.valueType, 2, value);
    }

    static int elementSize(WireFormat.FieldType type, int number, Object value) {
        switch (type) {
            case DOUBLE: return CodedOutputStream.computeDoubleSize(number, (Double) value);
            case FLOAT: return CodedOutputStream.computeFloatSize(number, (Float) value);
            case INT64: return CodedOutputStream.computeInt64Size(number, (Long) value);
            case UINT64: return CodedOutputStream.computeUInt64Size(number, (Long) value);
            case INT32: return CodedOutputStream.computeInt32Size(number, (Integer) value);
            case FIXED64: return CodedOutputStream.computeFixed64Size(number, (Long) value);
            case FIXED32: return CodedOutputStream.computeFixed32Size(number, (Integer) value);
            case BOOL: return CodedOutputStream.computeBoolSize(number, (Boolean) value);
            case STRING: return CodedOutputStream.computeStringSize(number, (String) value);
            case BYTES: return CodedOutputStream.computeBytesSize(number, (ByteString) value);
            case UINT32: return CodedOutputStream.computeUInt32Size(number, (Integer) value);
            case SFIXED32: return CodedOutputStream.computeSFixed32Size(number, (Integer) value);
            case SFIXED64: return CodedOutputStream.computeSFixed64Size(number, (Long) value);
            case SINT32: return CodedOutputStream.computeSInt32Size(number, (Integer) value);
            case SINT64: return CodedOutputStream.computeSInt64Size(number, (Long) value);
            case ENUM: return CodedOutputStream.computeEnumSize(number,
                    value instanceof Internal.EnumLite ? ((Internal.EnumLite) value).getNumber() : (Integer) value);
            case GROUP: return CodedOutputStream.computeTagSize(number) * 2 + ((MessageLite) value).getSerializedSize();
            default: return CodedOutputStream.computeMessageSize(number, (MessageLite) value);
        }
    }
}
