package unnamed;

import com.google.protobuf.ByteString;
import java.io.IOException;

/**
 * Reads a protobuf message field by field: the current tag and field number, and the value in
 * each wire type.
 */
public interface FieldReader {
    int getTag();

    int getFieldNumber() throws IOException;

    long readInt64() throws IOException;

    long readFixed64() throws IOException;

    int readFixed32() throws IOException;

    ByteString readBytes() throws IOException;
}
