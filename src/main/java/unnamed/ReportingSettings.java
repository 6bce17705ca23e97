package unnamed;

/**
 * Whether the crash shield saves a report of what it caught (CrashReporter2); off unless set, as
 * CrashReporter2.enabled is.
 */
public final class ReportingSettings {
    public static boolean enabled = false;

    private ReportingSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
