// Stand-in for Play Core's asset-pack service client's keep-alive: whether a keep-alive call is
// out, and the lock that the service's answer releases; only what the project's copies call.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class KeepAliveController {
    public static final TaggedLogger LOGGER = new TaggedLogger("AssetPackServiceImpl");

    /** Set while a keep-alive call waits for the service's answer. */
    public final AtomicBoolean keepingAlive = new AtomicBoolean();
    /** Held until the service answers that it keeps the connection alive. */
    public final AtomicBoolean locked = new AtomicBoolean(true);

    public void unlock() {
        locked.set(false);
    }
}
