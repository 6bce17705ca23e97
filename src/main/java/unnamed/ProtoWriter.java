/*
 * Wraps one CodedOutputStream, which buffers, so the bytes reach output only after out is flushed.
 * The static compute*Size methods give a field's encoded length, tag included, so a writer can
 * size an embedded message first. It then writes writeTag with the length-delimited wire type,
 * then writeMessageSize, then the nested fields.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The protobuf writer that Crashlytics' session writers (CrashController.Writer) write their fields
 * with; the served protobuf runtime's CodedOutputStream does the encoding.
 */
public final class ProtoWriter {
    public final CodedOutputStream out;

    public ProtoWriter(OutputStream output) {
        this.out = CodedOutputStream.newInstance(output);
    }

    /**
     * A negative int32 is sign-extended to a ten-byte varint, while computeUInt32Size counts five
     * bytes for -1.
     */
    public static int computeInt32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeUInt32Size(fieldNumber, value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return CodedOutputStream.computeInt64Size(fieldNumber, value);
    }

    public static int computeBoolSize(int fieldNumber, boolean value) {
        return CodedOutputStream.computeBoolSize(fieldNumber, value);
    }

    public static int computeBytesSize(int fieldNumber, ByteKey value) {
        // value must not be null, since its bytes are read directly, and ProtoUtils.toByteKey
        // gives null for absent text.
        return CodedOutputStream.computeBytesSize(fieldNumber, ByteString.copyFrom(value.bytes));
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        out.writeTag(fieldNumber, wireType);
    }

    /** The length that precedes an embedded message's fields. */
    public void writeMessageSize(int size) throws IOException {
        // The length goes out as a bare varint with no tag, so the writeTag before it must carry
        // the field number.
        out.writeUInt32NoTag(size);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        out.writeInt32(fieldNumber, value);
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        out.writeUInt32(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        out.writeInt64(fieldNumber, value);
    }

    /** A long field (such as a time in milliseconds), as a varint. */
    public void writeLong(int fieldNumber, long value) throws IOException {
        // Same varint encoding as writeInt64.
        out.writeInt64(fieldNumber, value);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        out.writeBool(fieldNumber, value);
    }

    public void writeBytes(int fieldNumber, ByteKey value) throws IOException {
        out.writeBytes(fieldNumber, ByteString.copyFrom(value.bytes));
    }

}
