// protobuf-lite's CodedOutputStream sizes under the unqualified name UnknownFieldSetSchema2 uses:
// handed on to the served com.google.protobuf.CodedOutputStream.
package unnamed;

import com.google.protobuf.ByteString;

public final class CodedOutputStream {
    private CodedOutputStream() {
    }

    public static int computeTagSize(int fieldNumber) {
        return com.google.protobuf.CodedOutputStream.computeTagSize(fieldNumber);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return com.google.protobuf.CodedOutputStream.computeUInt32Size(fieldNumber, value);
    }

    public static int computeBytesSize(int fieldNumber, ByteString value) {
        return com.google.protobuf.CodedOutputStream.computeBytesSize(fieldNumber, value);
    }
}
