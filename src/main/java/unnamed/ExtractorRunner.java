/*
 * Holds the collaborators an extraction loop works with, plus a stopped flag held in an
 * AtomicBoolean that starts false. handleError is the one behavior here. For a failed task id, it
 * submits a MarkFailedTask and then a ReleaseTask for that id to the scheduler, in that order. If
 * either submission throws SessionException, the exception is caught and a line is logged with the
 * message of the original exception e. As a result, handleError never passes a SessionException on
 * to its caller.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorRunner {
    public static final TaggedLogger LOG = new TaggedLogger("ExtractorLooper");

    public final PackRepository scheduler;
    public final ProviderValue<PackRunnerFactory> extractorProvider;
    public final PackSession storage;
    public final PackFileWriter fileWriter;
    public final PackNetworkHandler networkHandler;
    public final PackMediaRegistry mediaRegistry;
    public final PackEventLogger eventLogger;
    public final PackErrorReporter errorReporter;

    public final AtomicBoolean stopped;

    public ExtractorRunner(final PackRepository scheduler,
                    final ProviderValue<PackRunnerFactory> extractorProvider,
                    final PackSession storage,
                    final PackFileWriter fileWriter,
                    final PackNetworkHandler networkHandler,
                    final PackMediaRegistry mediaRegistry,
                    final PackEventLogger eventLogger,
                    final PackErrorReporter errorReporter) {
        this.scheduler = scheduler;
        this.extractorProvider = extractorProvider;
        this.storage = storage;
        this.fileWriter = fileWriter;
        this.networkHandler = networkHandler;
        this.mediaRegistry = mediaRegistry;
        this.eventLogger = eventLogger;
        this.errorReporter = errorReporter;
        stopped = new AtomicBoolean(false);
    }

    public final void handleError(final int taskId, final Exception e) {
        try {
            scheduler.execute(new MarkFailedTask(scheduler, taskId));
            // The release is submitted only if marking the task failed did not throw, because an
            // exception from the first execute skips this second one.
            scheduler.execute(new ReleaseTask(scheduler, taskId));
        } catch (SessionException exc) {
            LOG.log(Log.ERROR, "Error during error handling: %s", new Object[]{e.getMessage()});
        }
    }
}
