package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The thread factories that executors are made with.
 */
public final class ThreadFactories {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    private ThreadFactories() {
    }
}
