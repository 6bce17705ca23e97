// Stand-in for the base of the measurement engine's components that AppMeasurementManager sets up
// (setUp) and checks (requireInitialized): a component is enabled once it is set up.
package unnamed;

public abstract class Owner extends ComponentDelegate {
    public boolean enabled;

    public Owner(AppMeasurementManager manager) {
        super(manager);
        manager.startCount += 1;
    }

    /** The component's own start, run once by setUp. */
    protected void onSetUp() {
    }

    public final void setUp() {
        if (enabled) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onSetUp();
        delegate.activeCallCount.incrementAndGet();
        enabled = true;
    }

    /** The engine's persisted settings. */
    public final PreferencesStore getPersistedConfig() {
        return delegate.getPreferences();
    }

    public final void checkInitialized() {
        if (!enabled) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
