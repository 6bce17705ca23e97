/*
 * Accepts single bytes or whole streams, takes a Compressor listener, and flushes.
 */
package unnamed;

import java.io.InputStream;

public interface StreamSink {
    void writeByte(int b);

    void writeStream(InputStream inputStream);

    void setListener(Compressor contentEncoding2);

    void flush();
}
