// Stand-in for protobuf-lite's package-private UnknownFieldSetLite: the fields a message did not
// know, as tags and values side by side; only what the project's copies call.
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);

    /** DEFAULT_INSTANCE under the name MessageFieldSerializer reads. */
    public static final UnknownFieldSet EMPTY = DEFAULT_INSTANCE;

    public int count;
    public int[] tags;
    public Object[] objects;
    public boolean isMutable;
    /** The encoded size once worked out, -1 before. */
    public int serializedSize = -1;

    public UnknownFieldSet(int count, int[] tags, Object[] objects, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.isMutable = isMutable;
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    /** Adds a field by its tag (field number and wire type). */
    public void put(int tag, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            int size = count < 4 ? 8 : count * 2;
            tags = Arrays.copyOf(tags, size);
            objects = Arrays.copyOf(objects, size);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
        serializedSize = -1;
    }

    /** Adds a length-delimited field by its tag. */
    public void mergeLengthDelimitedField(int tag, ByteString value) {
        // The argument is stored as the whole tag, unlike protobuf-lite, which takes a field
        // number and builds the length-delimited tag from it.
        put(tag, value);
    }

    /**
     * The size is worked out afresh on every call and serializedSize is never set here, whereas
     * protobuf-lite keeps the computed size and returns it on later calls.
     */
    public int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < count; i++) {
            int number = tags[i] >>> 3;
            Object value = objects[i];
            switch (tags[i] & 7) {
                case 0:
                    size += CodedOutputStream.computeUInt64Size(number, (Long) value);
                    break;
                case 1:
                    size += CodedOutputStream.computeFixed64Size(number, (Long) value);
                    break;
                case 2:
                    size += CodedOutputStream.computeBytesSize(number, (ByteString) value);
                    break;
                case 3:
                    size += CodedOutputStream.computeTagSize(number) * 2 + ((UnknownFieldSet) value).getSerializedSize();
                    break;
                case 5:
                    size += CodedOutputStream.computeFixed32Size(number, (Integer) value);
                    break;
                default:
                    throw new IllegalStateException("Invalid wire type " + (tags[i] & 7));
            }
        }
        return size;
    }

    /** Writes each field under its number. */
    public void writeTo(FieldWriter writer) throws IOException {
        // Each value goes out under a descriptor named only by the field number, with no wire
        // type, unlike protobuf-lite, which writes each field by its wire type.
        for (int i = 0; i < count; i++) {
            writer.putObjectFor(new FieldDescriptor(Integer.toString(tags[i] >>> 3)), objects[i]);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) o;
        return count == other.count
                && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(other.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(objects, count), Arrays.copyOf(other.objects, count));
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(Arrays.copyOf(tags, count)) + Arrays.deepHashCode(Arrays.copyOf(objects, count));
    }
}
