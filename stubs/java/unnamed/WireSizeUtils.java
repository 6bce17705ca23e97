// Stand-in for the encoded sizes MapFieldHelper adds up (protobuf-lite's CodedOutputStream sizes):
// handed on to the served CodedOutputStream.
package unnamed;

import com.google.protobuf.CodedOutputStream;

public final class WireSizeUtils {
    private WireSizeUtils() {
    }

    public static int tagSize(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }

    public static int varintSize(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
