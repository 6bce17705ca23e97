/*
 * Captures a scheduler and a target time, and calls advanceTo with that time when run.
 */
package unnamed;

public final class SchedulerAdvanceRunnable implements Runnable {

   public final Scheduler scheduler;
   public final long time;

   public SchedulerAdvanceRunnable(Scheduler scheduler, long time) {
      this.scheduler = scheduler;
      this.time = time;
   }

   @Override
   public final void run() {
      this.scheduler.advanceTo(this.time);
   }
}
