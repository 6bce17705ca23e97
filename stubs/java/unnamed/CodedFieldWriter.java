// Stand-in for protobuf-lite's CodedOutputStreamWriter as UnknownFieldSetSchema2 casts its writer to
// it: a field writer that can also write a MessageSet item.
package unnamed;

import java.io.IOException;

public interface CodedFieldWriter extends FieldWriter {
    void writeMessageSetItem(int fieldNumber, Object value) throws IOException;
}
