package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Makes a scheduled executor and shuts down one it made.
 */
public interface ExecutorProvider {
    ScheduledExecutorService createExecutor();

    void shutdownExecutor(ScheduledExecutorService service);
}
