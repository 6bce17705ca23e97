// Stand-in for the measurement engine's app-update tracker, which AppMeasurementManager sets up;
// no caller calls a member of it beyond its set-up.
package unnamed;

public final class AppUpdateTracker extends Owner {
    public AppUpdateTracker(AppMeasurementManager manager) {
        super(manager);
    }
}
