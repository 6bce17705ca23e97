/*
 * Adapts the unknown fields of a GeneratedMessage to a schema: the add methods append tag and
 * value pairs, size and write calls delegate to UnknownFieldSet, and the message-set variants
 * treat each entry as an item keyed by its field number. The builder is the field set itself,
 * changed in place and frozen by clearing isMutable.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

/**
 * Schema for the unknown fields held by generated messages.
 */
public class UnknownFieldSetSchema2 extends UnknownFieldSetSchema {

  // Tags are the field number shifted left by three bits, combined with the wire type.
  @Override
  public void addFixed32(Object message, int number, int value) {
    ((UnknownFieldSet) message).put(number << 3 | 5, value);
  }

  /**
   * Wire type 1 marks a 64-bit fixed value, as 5 marks a 32-bit one above.
   */
  @Override
  public void addFixed64(Object message, int number, long value) {
    ((UnknownFieldSet) message).put(number << 3 | 1, value);
  }

  @Override
  public void addGroup(Object message, int number, Object group) {
    UnknownFieldSet fieldSet = (UnknownFieldSet) group;
    ((UnknownFieldSet) message)
        .put(number << 3 | 3, fieldSet);
  }

  @Override
  public void addLengthDelimited(Object message, int number, ByteString value) {
    ((UnknownFieldSet) message)
        .put(number << 3 | 2, value);
  }

  @Override
  public void addVarint(Object message, int number, long value) {
    ((UnknownFieldSet) message).put(number << 3 | 0, value);
  }

  @Override
  public void makeImmutable(Object message) {
    ((GeneratedMessage) message).unknownFields.isMutable = false;
  }

  @Override
  public Object fieldSetFromMessage(Object message) {
    return ((GeneratedMessage) message).unknownFields;
  }

  @Override
  public int serializedSize(Object fieldSet) {
    return ((UnknownFieldSet) fieldSet).getSerializedSize();
  }

  @Override
  public int serializedSizeAsMessageSet(Object fieldSet) {
    UnknownFieldSet unknownFieldSet = (UnknownFieldSet) fieldSet;
    // Any value other than -1 is a size cached by an earlier call and is returned without
    // recomputing.
    int size = unknownFieldSet.serializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;

    for (int i = 0; i < unknownFieldSet.count; i++) {
      int fieldNumber = unknownFieldSet.tags[i] >>> 3;
      // Every entry must hold a ByteString here, or the cast throws.
      ByteString value = (ByteString) unknownFieldSet.objects[i];
      // Each item costs two tags of field 1, the type id as field 2 and the payload as field 3;
      // e.g. field number 5 with a 3-byte value gives 1*2 + 2 + (1+1+3) = 9 bytes.
      size += CodedOutputStream.computeTagSize(1) * 2
          + CodedOutputStream.computeUInt32Size(2, fieldNumber)
          + CodedOutputStream.computeBytesSize(3, value);
    }

    // Caches the sum so the next call returns at the check above.
    unknownFieldSet.serializedSize = size;
    return size;
  }

  @Override
  public void writeTo(Object fieldSet, FieldWriter writer) throws IOException {
    ((UnknownFieldSet) fieldSet).writeTo(writer);
  }

  @Override
  public void writeAsMessageSetTo(Object fieldSet, FieldWriter writer) throws IOException {
    UnknownFieldSet unknownFieldSet = (UnknownFieldSet) fieldSet;
    Objects.requireNonNull(unknownFieldSet);
    Objects.requireNonNull(writer);
    for (int i = 0; i < unknownFieldSet.count; i++) {
      // Each entry is written as a message-set item under its field number; writer must be a
      // CodedFieldWriter or the cast throws.
      int fieldNumber = unknownFieldSet.tags[i] >>> 3;
      ((CodedFieldWriter) writer).writeMessageSetItem(fieldNumber, unknownFieldSet.objects[i]);
    }
  }

  @Override
  public Object getBuilderFromMessage(Object message) {
    UnknownFieldSet unknownFields = ((GeneratedMessage) message).unknownFields;
    // A message still holding the shared default gets its own new set first, so callers can add to
    // the result without touching the default.
    if (unknownFields == UnknownFieldSet.DEFAULT_INSTANCE) {
      unknownFields = UnknownFieldSet.newInstance();
      ((GeneratedMessage) message).unknownFields = unknownFields;
    }
    return unknownFields;
  }

  @Override
  public void setBuilderToMessage(Object message, Object builder) {
    ((GeneratedMessage) message).unknownFields = (UnknownFieldSet) builder;
  }

  @Override
  public void setToMessage(Object message, Object fieldSet) {
    ((GeneratedMessage) message).unknownFields = (UnknownFieldSet) fieldSet;
  }

  @Override
  public Object toImmutable(Object fieldSet) {
    ((UnknownFieldSet) fieldSet).isMutable = false;
    return fieldSet;
  }

  @Override
  public Object newBuilder() {
    return UnknownFieldSet.newInstance();
  }

  @Override
  public Object merge(Object destination, Object source) {
    UnknownFieldSet result = (UnknownFieldSet) destination;
    UnknownFieldSet other = (UnknownFieldSet) source;
    // A source equal to the default instance adds nothing, so destination comes back unchanged.
    if (other.equals(UnknownFieldSet.DEFAULT_INSTANCE)) {
      return result;
    }

    // Neither input is changed: new arrays hold destination entries first, then source ones; e.g.
    // counts 2 and 3 give 5 entries with the source at indices 2 to 4.
    int combinedCount = result.count + other.count;
    int[] itags = Arrays.copyOf(result.tags, combinedCount);
    System.arraycopy(other.tags, 0, itags, result.count, other.count);
    Object[] iobjects = Arrays.copyOf(result.objects, combinedCount);
    System.arraycopy(other.objects, 0, iobjects, result.count, other.count);

    return new UnknownFieldSet(combinedCount, itags, iobjects, true);
  }

  @Override
  public boolean shouldDiscardUnknownFields(ExtensionRegistry input) {
    // Unknown fields are kept whatever registry is passed.
    return false;
  }
}
