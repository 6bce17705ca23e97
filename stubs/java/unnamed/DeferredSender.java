// Stand-in for the Facebook SDK's suggested-events manager: its settings and on-device model come
// from Facebook's server, which this machine can't reach, so start only marks it started without
// a model, and no suggested event is sent.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredSender {
    private static final AtomicBoolean STARTED = new AtomicBoolean(false);
    public static volatile boolean running;

    public static AtomicBoolean startedFlag() {
        return STARTED;
    }

    public static void start() {
        running = true;
    }
}
