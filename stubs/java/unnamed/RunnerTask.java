/*
 * Stand-in for Crashlytics' background job of a runnable, as CrashReportSender queues a send task
 * on the controller's task runner: the job runs the runnable and ends with no result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnerTask implements Callable<Void> {
    public final SerialTaskRunner runner;
    public final Runnable task;

    public RunnerTask(SerialTaskRunner runner, Runnable task) {
        this.runner = runner;
        this.task = task;
    }

    @Override
    public Void call() {
        task.run();
        return null;
    }
}
