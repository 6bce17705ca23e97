package unnamed;

/**
 * The holder of the measurement flag that FlagTimeSource defines (max_bundles_per_iteration):
 * one instance, built once, which the flag's reader (ProfileCountProvider) asks on every read.
 */
public final class TimeSourceLocator {
    public static final TimeSourceLocator INSTANCE = new TimeSourceLocator();

    private final TimeSource source = new FlagTimeSource();

    public Object get() {
        return source;
    }
}
