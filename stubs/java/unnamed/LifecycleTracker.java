// Stand-in for the measurement engine's activity-lifecycle tracker: the callback that
// AppMeasurementManager registers with the application, and the screen now resumed.
package unnamed;

public final class LifecycleTracker extends Owner {
    public LifecycleCallback callback;
    /** The class name of the activity now resumed, or null. */
    public volatile String currentScreen;

    public LifecycleTracker(AppMeasurementManager manager) {
        super(manager);
    }
}
