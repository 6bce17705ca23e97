/*
 * Holds per-ping bookkeeping: a start time and clock, the registered callbacks with their
 * executors, and failure, finished and last-ping-time fields. safeExecute runs a task on an
 * executor and logs any Throwable the executor throws instead of letting it escape.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PingCallbackRegistry {

    public static final Logger LOGGER = Logger.getLogger(PingCallbackRegistry.class.getName());
    public final long startTime;
    public final Clock clock;
    public Map<Factory.PingCallback, Executor> callbacks;
    public Throwable failure;
    public boolean finished;
    public long lastPingTime;

    public PingCallbackRegistry(long startTime, Clock clock) {
        // LinkedHashMap keeps callbacks in registration order, so iterating over it visits them in
        // the order they were added.
        this.callbacks = new LinkedHashMap<>();
        this.startTime = startTime;
        this.clock = clock;
    }

    public static void safeExecute(Executor executor, Runnable task) {
        try {
            executor.execute(task);
        } catch (Throwable ignore) {
            LOGGER.log(Level.SEVERE, "Failed to execute PingCallback", ignore);
        }
    }
}
