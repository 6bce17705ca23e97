/*
 * Supplies two executors: one that runs each task on the calling thread, and a factory for a pool
 * with at most one thread.
 */
package unnamed;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IidExecutors {
  public static final Executor DIRECT_EXECUTOR = Runnable::run;

  public static ExecutorService createExecutorService() {
    // Core size 0, maximum 1 and an unbounded queue make tasks run one at a time in submission
    // order, and the idle thread exits after 30 seconds.
    return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
                                  new LinkedBlockingQueue(),
                                  new NamedThreadFactory("firebase-iid-executor"));
  }
}
