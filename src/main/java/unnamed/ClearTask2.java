/*
 * Runnable that passes its entry, false and its time to the owner's track, clears the owner's
 * pending field, then runs the session's thread and readiness checks before posting a
 * ScreenReportRunnable with a null second argument.
 */
package unnamed;

public final class ClearTask2 implements Runnable {
   public final ScreenTracker owner;
   public final TimedEntry entry;
   public final long time;

   public ClearTask2(ScreenTracker owner, TimedEntry newEntry, long value) {
      this.owner = owner;
      this.entry = newEntry;
      this.time = value;
   }

   @Override
   public final void run() {
      this.owner.track(this.entry, false, this.time);
      ScreenTracker owner = this.owner;
      owner.pending = null;
      Session2 session = owner.getSession();
      session.checkThread();
      session.checkReady();
      session.post(new ScreenReportRunnable(session, null));
   }
}
