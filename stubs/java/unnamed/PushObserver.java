// Stand-in for OkHttp's HTTP/2 push observer behind CancelStreamTask: only what that copy calls.
package unnamed;

import java.util.List;

/**
 * Decides on the streams a server pushes.
 */
public interface PushObserver {
    /** Whether the pushed stream with these request headers is to be cancelled (d). */
    boolean d(int streamId, List headers);
}
