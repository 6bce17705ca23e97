/*
 * Abstract handler for protobuf unknown fields, generic over an immutable set type T and its
 * builder B. Subclasses supply the storage, sizing, writing and message access, along with the
 * five add operations. mergeFieldFrom is the only concrete method. It decodes the current tag and
 * passes the value to the add method for its wire type, recursing into a fresh builder for groups.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.io.IOException;

public abstract class UnknownFieldsHandler<T, B> {
  public abstract boolean shouldDiscardUnknownFields(FieldReader input);

  public abstract int serializedSize(T unknownFields);

  public abstract int serializedSizeAsMessageSet(T unknownFields);

  public abstract void writeTo(T unknownFields, FieldWriter writer) throws IOException;

  public abstract void writeAsMessageSetTo(T unknownFields, FieldWriter writer) throws IOException;

  public abstract B newBuilder();
  public abstract T toImmutable(B builder);
  public abstract void setToMessage(Object message, T unknownFields);
  public abstract T getFromMessage(Object message);
  public abstract void setBuilderToMessage(Object message, B builder);
  public abstract void makeImmutable(Object message);
  public abstract B getBuilderFromMessage(Object message);

  /**
   * Reads a single field from {@code input} and merges it into the unknown field set builder
   * {@code unknownFields}. Returns {@code false} if the tag is an "end group" tag, {@code true}
   * otherwise.
   */
  public final boolean mergeFieldFrom(B unknownFields, FieldReader input)
          throws IOException {
    final int tag = input.getTag();
    // A tag keeps the wire type in its low three bits and the field number above them. For
    // example, tag 26 is field 3 with wire type 2. The unsigned shift keeps a set high bit from
    // sign-extending.
    final int fieldNumber = tag >>> 3;
    final int wireType = tag & 7;

    switch (wireType) {
      case 0: // varint
        addVarint(unknownFields, fieldNumber, input.readInt64());
        return true;
      case 1: // fixed64
        addFixed64(unknownFields, fieldNumber, input.readFixed64());
        return true;
      case 2: // length-delimited
        addLengthDelimited(unknownFields, fieldNumber, input.readBytes());
        return true;
      case 3: // start group
        final B subFieldSet = newBuilder();
        // This is the tag a matching end group must carry. For field 5 the start tag is 43 and the
        // end tag is 44.
        final int endGroupTag = fieldNumber << 3 | 4;
        // Nested fields are merged into the sub-builder until a nested end group makes
        // mergeFieldFrom return false, or until getFieldNumber reports Integer.MAX_VALUE.
        while (input.getFieldNumber() != Integer.MAX_VALUE) {
          if (!mergeFieldFrom(subFieldSet, input)) {
            break;
          }
        }
        // Leaving the loop through the MAX_VALUE stop, or on another group's end tag, leaves a tag
        // that differs from the expected end tag.
        if (endGroupTag != input.getTag()) {
          // Protocol message had an invalid end tag.
          throw WireFormatException.invalidEndTag();
        }
        // The nested builder is converted with toImmutable before it is added to the outer set.
        addGroup(unknownFields, fieldNumber, toImmutable(subFieldSet));
        return true;
      case 4: // end group
        // Nothing is added here; returning false is what stops the loop of the enclosing group.
        return false;
      case 5: // fixed32
        addFixed32(unknownFields, fieldNumber, input.readFixed32());
        return true;

      default:
        // Wire types 6 and 7 are not valid protobuf wire types and land here.
        throw WireFormatException.invalidWireType();
    }
  }

  public abstract void addVarint(B fields, int number, long value);
  public abstract void addFixed32(B fields, int number, int value);
  public abstract void addFixed64(B fields, int number, long value);
  public abstract void addLengthDelimited(B fields, int number, ByteString value);
  public abstract void addGroup(B fields, int number, T subFieldSet);

  public abstract T merge(T unknownFields, T other);
}
