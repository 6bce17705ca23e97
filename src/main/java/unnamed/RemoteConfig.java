package unnamed;

/**
 * Remote configuration, read in sections; the measurement engine sets it up as one of its
 * components (AppMeasurementManager.getRemoteConfig).
 */
public class RemoteConfig extends Owner {
    public RemoteConfig(AppMeasurementManager manager) {
        super(manager);
    }

    /** One section of the remote configuration. */
    public static class Section {
    }
}
