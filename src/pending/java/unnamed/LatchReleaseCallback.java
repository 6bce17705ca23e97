package unnamed;

import java.io.FilenameFilter;
import java.util.concurrent.CountDownLatch;

public final class LatchReleaseCallback implements Callback {
    public final CountDownLatch latch;

    /**
     * Counts the latch down once on any result. The task is never inspected.
     */
    @Override
    public Object onResult(com.google.android.gms.tasks.Task task) {
        CountDownLatch latch = this.latch;
        FilenameFilter filter = ReportController.FILE_FILTER;
        latch.countDown();
        return null;
    }

    public LatchReleaseCallback(CountDownLatch latch) {
        this.latch = latch;
    }
}
