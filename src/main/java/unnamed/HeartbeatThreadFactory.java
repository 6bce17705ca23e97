/*
 * One shared instance; each thread it makes gets only the heartbeat name, with daemon status and
 * priority inherited from the creating thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Names the thread heartbeat work runs on.
 */
public final class HeartbeatThreadFactory implements ThreadFactory {
    public static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

    private HeartbeatThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
