// Stand-in for the measurement engine's package-manager component, which AppMeasurementManager
// starts; no caller calls a member of it beyond its start.
package unnamed;

public final class PackageManagerWrapper extends InitializationGuard {
    public PackageManagerWrapper(AppMeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean canInitialize() {
        return false;
    }
}
