package unnamed;

import java.util.Date;
import java.util.Objects;

public final class CrashReporter implements LogTree {
    @Override
    public void log(final int level, Throwable error, String message, Object... args) {
        // Only calls carrying a throwable are reported, and level, message and args are ignored.
        // The report is queued with the current thread and time instead of being written inline.
        if (error != null) {
            CrashController controller = FirebaseCrashlytics.getInstance().core.controller;
            Thread currentThread = Thread.currentThread();
            Objects.requireNonNull(controller);
            Date timeStamp = new Date();
            SerialTaskRunner runner = controller.taskRunner;
            NonFatalWriteTask task = new NonFatalWriteTask(controller, timeStamp, error, currentThread);
            runner.enqueue(new QueuedTask(runner, task));
        }
    }
}
