/*
 * Records one ad-unit impression in the reporter's shared maps, run as a task against the
 * Scheduler it holds.
 */
package unnamed;

public final class AdImpressionTask implements Runnable {
   public final Scheduler reporter;
   public final String adUnitId;
   public final long timestamp;

   public AdImpressionTask(Scheduler reporter, String adUnitId, long timestamp) {
      this.reporter = reporter;
      this.adUnitId = adUnitId;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      Scheduler reporter = this.reporter;
      String adUnitId = this.adUnitId;
      long timestamp = this.timestamp;
      reporter.checkThread();
      com.google.android.gms.common.internal.Preconditions.checkNotEmpty(adUnitId);
      // An empty map means nothing is tracked yet, so this timestamp becomes the first exposure
      // time.
      if (reporter.adUnitCounts.isEmpty()) {
         reporter.firstExposureTime = timestamp;
      }
      Integer count = reporter.adUnitCounts.get(adUnitId);
      if (count != null) {
         reporter.adUnitCounts.put(adUnitId, count.intValue() + 1);
      } else if (reporter.adUnitCounts.size() >= 100) {
         reporter.getLogger().warn.log("Too many ads visible");
      } else {
         reporter.adUnitCounts.put(adUnitId, 1);
         // The start time is set only on a unit's first impression, so later impressions don't
         // reset it.
         reporter.adUnitStartTimes.put(adUnitId, timestamp);
      }
   }
}
