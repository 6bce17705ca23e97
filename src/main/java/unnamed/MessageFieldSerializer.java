/*
 * Serializes, parses, compares and sizes messages in the MessageSet wire layout, where all of a
 * message's content is its unknown fields and its extensions. Two schemas split the work:
 * unknownFieldSchema reads and writes the unknown field set, and extensionSchema reads the
 * extension set and looks extensions up by number. hasExtensions is computed once from the default
 * instance. equals, hashCode, mergeFrom and getSerializedSize skip all extension work when it is
 * false. Parsing turns each MessageSet item group into a length-delimited unknown field keyed by
 * the item's type id.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.LazyField;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MessageFieldSerializer<T> implements Schema<T> {
    public final DefaultInstanceProvider defaultInstanceProvider;
    public final ExtensionSchema<?> extensionSchema;
    /**
     * Set once in the constructor from the default instance and never re-checked.
     */
    public final boolean hasExtensions;
    public final UnknownFieldSchema<?, ?> unknownFieldSchema;

    public MessageFieldSerializer(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, DefaultInstanceProvider defaultInstanceProvider) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.hasExtensions = extensionSchema.hasExtensions(defaultInstanceProvider);
        this.extensionSchema = extensionSchema;
        this.defaultInstanceProvider = defaultInstanceProvider;
    }

    @Override
    public T newInstance() {
        // The provider's default instance is cast to Extensions.Builder and built, so a provider
        // returning any other type fails here with ClassCastException.
        return (T) ((Extensions.Builder) this.defaultInstanceProvider.getDefaultInstance()).build();
    }

    @Override
    public boolean equals(T message, T other) {
        // Unknown fields are compared first; extensions are compared only when those match and the
        // type can have extensions.
        if (!this.unknownFieldSchema.getFromMessage(message).equals(this.unknownFieldSchema.getFromMessage(other))) {
            return false;
        }
        if (this.hasExtensions) {
            return this.extensionSchema.getExtensions(message).equals(this.extensionSchema.getExtensions(other));
        }
        return true;
    }

    @Override
    public int hashCode(T message) {
        int hashCode = this.unknownFieldSchema.getFromMessage(message).hashCode();
        if (this.hasExtensions) {
            // Combines the two hashes with multiplier 53, e.g. unknown hash 1 and extension hash 2
            // give 55. Without extensions only the unknown-field hash is used, which agrees with
            // equals ignoring extensions in that case.
            return (hashCode * 53) + this.extensionSchema.getExtensions(message).hashCode();
        }
        return hashCode;
    }

    @Override 
    public void mergeFrom(T message, T other) {
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        Class<?> messageClass = SchemaUtil.MESSAGE_CLASS;
        ((UnknownFieldSchema) unknownFieldSchema).setToMessage(message, ((UnknownFieldSchema) unknownFieldSchema).merge(unknownFieldSchema.getFromMessage(message), unknownFieldSchema.getFromMessage(other)));
        if (this.hasExtensions) {
            SchemaUtil.mergeExtensions(this.extensionSchema, message, other);
        }
    }

    @Override
    public void writeTo(T message, FieldWriter writer) throws IOException {
        // Each extension must be a singular, non-packed message field, because it is written as
        // one MessageSet item under its field number; any other extension stops the write with
        // IllegalStateException.
        Iterator iterator = this.extensionSchema.getExtensions(message).iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            FieldInfo fieldDescriptor = (FieldInfo) next.getKey();
            if (fieldDescriptor.getLiteJavaType() == FieldType.MESSAGE && !fieldDescriptor.isRepeated() && !fieldDescriptor.isPacked()) {
                // A lazily held value is written as its serialized bytes rather than as a parsed
                // message.
                if (next instanceof LazyEntry) {
                    ((CodedFieldWriter) writer).writeMessageSetItem(fieldDescriptor.getNumber(), ((LazyField) ((LazyEntry) next).entry.getValue()).toByteString());
                } else {
                    ((CodedFieldWriter) writer).writeMessageSetItem(fieldDescriptor.getNumber(), next.getValue());
                }
            } else {
                throw new IllegalStateException("Found invalid MessageSet item.");
            }
        }
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        ((UnknownFieldSchema) unknownFieldSchema).writeAsMessageSetTo(unknownFieldSchema.getFromMessage(message), writer);
    }

    @Override
    public void mergeFromBytes(T message, byte[] data, int position, int limit, DecodeState parseState) throws IOException {
        Extensions extensions = (Extensions) message;
        UnknownFieldSet unknownFieldSet = extensions.unknownFields;
        // The shared EMPTY set is replaced by a new set stored on the message before anything is
        // merged, so parsed fields go into this message's own set and not into the shared
        // constant.
        if (unknownFieldSet == UnknownFieldSet.EMPTY) {
            unknownFieldSet = UnknownFieldSet.newInstance();
            extensions.unknownFields = unknownFieldSet;
        }
        extensions.ensureExtensionsAreMutable();
        Extensions.Extension<?, ?> extension = null;
        while (position < limit) {
            // readVarint leaves the decoded value in parseState.tag and returns the position just
            // after it.
            position = ParcelReader.readVarint(data, position, parseState);
            int tag = parseState.tag;
            // Tag 11 is field 1 with wire type 3 (1 << 3 | 3), which opens a MessageSet item
            // group; every other tag is handled as an ordinary top-level field.
            if (tag != 11) {
                if ((tag & 7) == 2) {
                    extension = (Extensions.Extension) this.extensionSchema.findExtensionByNumber(parseState.extensionRegistry, this.defaultInstanceProvider, tag >>> 3);
                    if (extension != null) {
                        ExtensionHolder extensionHolder = ExtensionHolder.INSTANCE;
                        throw new NoSuchMethodError();
                    }
                    // With no extension registered under field number tag >>> 3, the
                    // length-delimited field is copied into the unknown set.
                    position = ParcelReader.readUnknownField(tag, data, position, limit, unknownFieldSet, parseState);
                    continue;
                }
                // Fields of any wire type other than 2 are skipped and not stored.
                position = ParcelReader.skipField(tag, data, position, limit, parseState);
                continue;
            }
            // MessageSet item group: type id in field 2, message bytes in field 3, closed by tag 12
            int typeId = 0;
            ByteString messageBytes = null;
            // Reads the fields inside one item until the closing tag or the end of the data.
            while (position < limit) {
                position = ParcelReader.readVarint(data, position, parseState);
                int itemTag = parseState.tag;
                // E.g. tag 16 is field 2 as a varint (the type id) and tag 26 is field 3 as
                // length-delimited bytes (the message).
                int fieldNumber = itemTag >>> 3;
                int wireType = itemTag & 7;
                if (fieldNumber != 2) {
                    if (fieldNumber == 3) {
                        if (extension != null) {
                            ExtensionHolder extensionHolder = ExtensionHolder.INSTANCE;
                            throw new NoSuchMethodError();
                        }
                        if (wireType == 2) {
                            position = ParcelReader.readBytes(data, position, parseState);
                            // If field 3 appears more than once in an item, only the last bytes
                            // read are kept.
                            messageBytes = (ByteString) parseState.value;
                            continue;
                        }
                    }
                } else if (wireType == 0) {
                    position = ParcelReader.readVarint(data, position, parseState);
                    // The type id is read as a second varint and also arrives through
                    // parseState.tag.
                    typeId = parseState.tag;
                    extension = (Extensions.Extension) this.extensionSchema.findExtensionByNumber(parseState.extensionRegistry, this.defaultInstanceProvider, typeId);
                    continue;
                }
                // Tag 12 is field 1 with wire type 4 (1 << 3 | 4), which closes the item group and
                // ends the inner loop.
                if (itemTag == 12) {
                    break;
                }
                // Any other field inside the item is skipped.
                position = ParcelReader.skipField(itemTag, data, position, limit, parseState);
            }
            if (messageBytes != null) {
                // The bytes are stored under tag (typeId << 3) | 2; e.g. type id 5 gives tag 42,
                // field 5 length-delimited.
                unknownFieldSet.mergeLengthDelimitedField((typeId << 3) | 2, messageBytes);
            }
        }
        // A field that runs past limit leaves position beyond it, and that is reported as a
        // truncated message.
        if (position != limit) {
            throw WireFormatException.truncatedMessage();
        }
    }

    @Override
    public void makeImmutable(T message) {
        // Both the unknown-field part and the extension part are frozen.
        this.unknownFieldSchema.makeImmutable(message);
        this.extensionSchema.makeImmutable(message);
    }

    @Override
    public int getSerializedSize(T message) {
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        // The total is the unknown fields sized as MessageSet items plus the MessageSet entry size
        // of every extension.
        int size = ((UnknownFieldSchema) unknownFieldSchema).getSerializedSizeAsMessageSet(unknownFieldSchema.getFromMessage(message));
        if (this.hasExtensions) {
            ExtensionFieldSet<?> extensions = this.extensionSchema.getExtensions(message);
            int extensionsSize = 0;
            // The extension map keeps entries in an array part and an overflow part, and both
            // loops are needed to count every extension.
            for (int index = 0; index < extensions.fields.getArrayEntryCount(); index++) {
                extensionsSize += ExtensionFieldSet.getMessageSetEntrySize(extensions.fields.getArrayEntryAt(index));
            }
            for (Map.Entry<?, Object> entry : extensions.fields.getOverflowEntries()) {
                extensionsSize += ExtensionFieldSet.getMessageSetEntrySize(entry);
            }
            size += extensionsSize;
        }
        return size;
    }

    @Override
    public boolean isInitialized(T message) {
        // Only extensions are checked; unknown fields are not consulted.
        return this.extensionSchema.getExtensions(message).isInitialized();
    }
}
