/*
 * A one-shot queued task that asks the connection's push observer, through d, about a stream id
 * and its headers. If d returns true, it sends an RST_STREAM with CANCEL for that stream, then
 * removes the id from the connection's a_17 while holding the connection's lock.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import okhttp3.internal.http2.ErrorCode;

public final class CancelStreamTask extends QueueTask {
    public final Http2Connection connection;
    public final List headers;
    public final int streamId;

    public CancelStreamTask(String name, boolean cancelable, String taskName, boolean taskCancelable, Http2Connection http2Connection, int streamId, List list) {
        super(taskName, taskCancelable);
        this.connection = http2Connection;
        this.streamId = streamId;
        this.headers = list;
    }

    @Override
    public final long runOnce() {
        if (this.connection.pushObserver.d(this.streamId, this.headers)) {
            try {
                // If writing the reset throws an IOException, it is swallowed and the stream id
                // stays in a_17.
                this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
                synchronized (this.connection) {
                    this.connection.a_17.remove(this.streamId);
                }
            } catch (IOException ignored) {
            }
        }
        return -1L;
    }
}
