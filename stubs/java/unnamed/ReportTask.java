/*
 * Stand-in for Crashlytics' recording of a fatal crash on its worker: the crash marker is put
 * down, the crash goes into the controller's log with its time and thread, and the marker is
 * taken up again.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ReportTask implements Callable<Void> {
    public final CrashController controller;
    public final Date time;
    public final Throwable ex;
    public final Thread thread;
    public final ExceptionInfo settings;

    public ReportTask(CrashController controller, Date time, Throwable ex, Thread thread, ExceptionInfo settings) {
        this.controller = controller;
        this.time = time;
        this.ex = ex;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Void call() throws IOException {
        java.io.File marker = controller.crashMarker.getMarkerFile();
        marker.getParentFile().mkdirs();
        marker.createNewFile();
        try {
            controller.storage.writer.write(time.getTime(), "Fatal exception in thread " + thread.getName() + ": " + ex);
        } finally {
            marker.delete();
        }
        return null;
    }
}
