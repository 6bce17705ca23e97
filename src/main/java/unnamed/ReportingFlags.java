package unnamed;

/**
 * The measurement flag (FlagFactory) that ReportingFlagsHolder holds, which SettingsSupplier
 * reads. Its reader gives only the flag's name, so the key is made from it, under "measurement.".
 */
public final class ReportingFlags {
    public static final FlagValue<Boolean> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createBoolean("measurement.reporting.enabled", true);
    }

    public boolean getValue() {
        return flag.get();
    }
}
