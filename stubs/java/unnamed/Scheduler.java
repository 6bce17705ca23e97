// Stand-in for the measurement engine's ad-exposure reporter (AppMeasurementManager's settings
// component): the ad units now visible, how often each was seen and since when, on the worker.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Scheduler extends ComponentDelegate {
    public final Map<String, Integer> adUnitCounts = new HashMap<>();
    public final Map<String, Long> adUnitStartTimes = new HashMap<>();
    public long firstExposureTime;

    public Scheduler(AppMeasurementManager manager) {
        super(manager);
    }

    public void checkThread() {
        delegate.getCrashLogFactory().checkOnWorkerThread();
    }

    /** Moves the exposure times of the visible ad units on to the given time. */
    public void advanceTo(long time) {
        checkThread();
        for (String adUnitId : adUnitStartTimes.keySet()) {
            adUnitStartTimes.put(adUnitId, time);
        }
        if (!adUnitCounts.isEmpty()) {
            firstExposureTime = time;
        }
    }
}
