/*
 * Gives out single-threaded scheduled executors built from the stored thread factory, and shuts
 * them down when asked.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class SingleThreadScheduler implements ExecutorProvider {
     public final ThreadFactory threadFactory;

     public SingleThreadScheduler(ThreadFactory threadFactory) {
          this.threadFactory = threadFactory;
     }

     @Override
     public ScheduledExecutorService createExecutor() {
          // Each call makes a new executor, and tasks on one executor run one at a time, in order.
          return Executors.newSingleThreadScheduledExecutor(this.threadFactory);
     }

     @Override
     public void shutdownExecutor(ScheduledExecutorService service) {
          // shutdown lets queued tasks finish but accepts no new ones.
          service.shutdown();
     }
}
