/*
 * Hands out single-thread scheduled executors round-robin from a fixed list of lazy slots, with
 * every access under one lock. release does nothing, so an executor stays with its slot and is
 * shared by later acquire calls.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Lazy;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class SchedulerPool implements SchedulerProvider {
  public final Object lock;
  public int nextIndex;
  public List<? extends Lazy<? extends ScheduledExecutorService>> schedulers;

  public SchedulerPool(int size, ThreadFactory widgetUpdaterThreadFactory) {
    List<Lazy<ScheduledExecutorService>> supplierList = new ArrayList<>(size);
    // Each slot gets its own SingleThreadSupplier behind a Lazy, so a slot's executor comes into
    // being only when that Lazy is first read.
    for (int i = 0; i < size; i++)
      supplierList.add(Providers.fromSupplier(new SingleThreadSupplier(widgetUpdaterThreadFactory)));
    this.schedulers = supplierList;
    lock = new Object();
  }

  @Override
  public ScheduledExecutorService acquire() {
    synchronized (lock) {
      List list = schedulers;
      if (list != null) {
        // The counter keeps growing and is reduced modulo the list size. With 3 slots, calls go 0,
        // 1, 2, 0, 1 and so on. A pool built with size 0 throws ArithmeticException here.
        Lazy supplier = (Lazy) list.get(nextIndex++ % list.size());
        if (supplier != null) {
          ScheduledExecutorService scheduler = (ScheduledExecutorService) supplier.getValue();
          if (scheduler != null)
            return scheduler;
        }
      }
      // This is reached when schedulers is null or a slot yields null.
      throw new IllegalStateException("Scheduler " + this + " is destroyed");
    }
  }

  @Override
  public void release(ScheduledExecutorService scheduler) {}
}
