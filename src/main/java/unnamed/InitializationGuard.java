/*
 * Guards one-time initialization of a component: the constructor bumps the delegate's start count,
 * and initialize or forceInitialize raise the delegate's active call count when they mark the
 * component initialized, each throwing once it already is.
 */
package unnamed;

public abstract class InitializationGuard extends ComponentDelegate {
    public boolean initialized;

    public InitializationGuard(AppMeasurementManager delegate) {
        super(delegate);
        super.delegate.startCount += 1;
    }

    public abstract boolean canInitialize();

    public void onInitialize() {
    }

    public final boolean isInitialized() {
        return (initialized);
    }

    public final void requireInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The component is marked initialized only when canInitialize returns false; when it
        // returns true the flag stays false, nothing is counted and a later call may try again.
        if (!canInitialize()) {
            super.delegate.activeCallCount.incrementAndGet();
            initialized = true;
        }
    }

    public final void forceInitialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        super.delegate.activeCallCount.incrementAndGet();
        initialized = true;
    }
}
