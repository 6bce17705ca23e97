// Stand-in for gRPC's ClientStream, the stream of one call on a transport, as the project's
// no-op, failing and deferred streams implement it; only the members they name.
package unnamed;

import java.io.InputStream;

public interface ClientStream {
    /** Adds what the stream knows of itself to a timeout's explanation. */
    void appendHeaders(Metadata insight);

    void setAuthority(String authority);

    void setDeadline(Deadline deadline);

    void setCompressor(Compressor compressor);

    void setFullStreamDecompression(boolean fullStreamDecompression);

    void cancel(Status3 reason);

    void halfClose();

    void request(int numMessages);

    void writeMessage(int length);

    void flush();

    void setDecompressorRegistry(DecompressorRegistry registry);

    void writeHeaders(MessageFrame frame);

    void writeStream(InputStream message);

    void onMessageSize(int size);

    /** appendHeaders under the name the failing stream gives it. */
    default void describe(DetailsBuilder builder) {
        appendHeaders(builder);
    }

    /** Starts the stream, which reports to the listener; a stream with nothing to send starts idle. */
    default void startStream(StreamListener listener) {
    }
}
