/*
 * Deferred write run as a Callable: when called, it passes the timestamp and key to the
 * controller's storage writer, unless the controller reports busy.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ConditionalWriteTask implements Callable {
    public final CrashController fileStore;
    public final String key;
    public final long timestampMillis;

    public ConditionalWriteTask(CrashController crashController, long timestampMillis, String key) {
        this.fileStore = crashController;
        this.timestampMillis = timestampMillis;
        this.key = key;
    }

    @Override
    public Object call() throws Exception {
        if (!this.fileStore.isBusy()) {
            this.fileStore.storage.writer.write(this.timestampMillis, this.key);
        }
        // Always returns null, so a Future for this task carries only completion or the thrown
        // exception.
        return null;
    }
}
