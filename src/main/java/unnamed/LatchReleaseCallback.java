package unnamed;

import java.io.FilenameFilter;
import java.util.concurrent.CountDownLatch;

/**
 * A task continuation that counts the latch down without looking at the task, and returns null, so
 * a thread waiting on the latch can go on.
 */
public final class LatchReleaseCallback implements com.google.android.gms.tasks.Continuation {
    public final CountDownLatch latch;

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        CountDownLatch latch = this.latch;
        FilenameFilter filter = CrashController.FILTER;
        latch.countDown();
        return null;
    }

    public LatchReleaseCallback(CountDownLatch latch) {
        this.latch = latch;
    }
}
