/*
 * Contract for writing HTTP/2 frames: stream data, headers, resets, replies, settings and
 * acknowledgements, pings, window updates and goaway, plus flush. Every write can fail with
 * IOException. Being Closeable, a writer is meant to be closed once it is no longer needed.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface Http2Writer extends Closeable {
    void data(boolean inFinished, int streamId, okio.Buffer source, int byteCount) throws IOException;

    void ackSettings() throws IOException;

    void synStream(
            boolean outFinished,
            boolean inFinished,
            int streamId,
            int associatedStreamId,
            List<okhttp3.internal.http2.Header> headerBlock
    ) throws IOException;

    void rstStream(int streamId, okhttp3.internal.http2.ErrorCode errorCode, byte[] debugData) throws IOException;

    /** rstStream with no debug data (CancelStreamTask). */
    default void rstStream(int streamId, okhttp3.internal.http2.ErrorCode errorCode) throws IOException {
        // Passes an empty debug-data array, so implementations only have to provide the
        // three-argument rstStream.
        rstStream(streamId, errorCode, new byte[0]);
    }

    int getMaxDataSize();

    /**
     * windowSizeIncrement is a long, and it applies to the stream identified by streamId.
     */
    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    void synReply(int streamId, okhttp3.internal.http2.ErrorCode errorCode) throws IOException;

    void flush() throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    void settings(FlagSet settings) throws IOException;

    void goAway(FlagSet settings) throws IOException;
}
