/* Stand-in for Crashlytics' wait for a worker's job, on any thread (the main one too). */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskUtils {
    /** How long a crashing thread waits for its report to be recorded. */
    public static final long TIMEOUT_SECONDS = 4;

    private TaskUtils() {
    }

    /** Waits for the job's end; its result, or its failure thrown. */
    public static <T> T await(CallbackResult<T> result) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        result.task.addOnCompleteListener(Runnable::run, task -> done.countDown());
        if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new TimeoutException("Crash report not recorded in time");
        }
        if (!result.task.isSuccessful()) {
            throw result.task.getException();
        }
        return result.task.getResult();
    }
}
