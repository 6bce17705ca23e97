// Stand-in for OkHttp's HTTP/2 connection as its push-cancel task copy uses it: the push policy,
// the frame writer and the open streams by id; only what the project's copy reads.
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StreamManager {
    /** Decides whether a pushed stream is refused (reset with CANCEL). */
    public interface PushPolicy {
        boolean check(int streamId, List headers, boolean last);
    }

    /** Writes frames to the connection. */
    public interface FrameWriter {
        void writeRstStream(int streamId, StreamErrorCode errorCode) throws IOException;
    }

    public final PushPolicy policy;
    public final FrameWriter writer;
    public final Map<Integer, Object> streams = new HashMap<>();

    public StreamManager(PushPolicy policy, FrameWriter writer) {
        this.policy = policy;
        this.writer = writer;
    }
}
