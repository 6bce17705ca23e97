/*
 * Task that asks the manager's policy whether a stream should be reset, sends a CANCEL reset frame
 * for that stream id when it should, and drops the stream from the manager's streams once it is
 * reset or has ended. run() returns -1L whenever it completes.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class CancelableRequestTask extends BaseTask {
    public final StreamManager manager;
    public final int streamId;
    public final List headers;
    public final boolean endStream;

    public CancelableRequestTask(String namePrefix, boolean daemon, String sessionExecutorName, boolean app, StreamManager streamManager, int streamId, List headers, boolean endStream) {
        super(sessionExecutorName, app);
        this.manager = streamManager;
        this.streamId = streamId;
        this.headers = headers;
        this.endStream = endStream;
    }

    @Override
    public long run() {
        // The policy check runs before the try block, so an exception it throws is not caught by
        // the handler below.
        boolean reset = manager.policy.check(streamId, headers, endStream);
        try {
            if (reset) {
                manager.writer.writeRstStream(streamId, StreamErrorCode.CANCEL);
            }
            // Clean up the stream
            if (reset || endStream) {
                // The streams map is changed only while holding the manager's lock.
                synchronized (manager) {
                    manager.streams.remove(streamId);
                }
            }
        } catch (IOException e) {
            // ignore
        }
        return -1L;
    }
}
