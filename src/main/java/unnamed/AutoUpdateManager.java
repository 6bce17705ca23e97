package unnamed;

/**
 * The measurement flag (FlagFactory) that FlagServiceLocator holds, which SessionProvider3 reads.
 * Its reader gives only the flag's name, so the key is made from it, under "measurement.".
 */
public final class AutoUpdateManager {
    public static final FlagValue<Boolean> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createBoolean("measurement.auto_update.supported", true);
    }

    public boolean isSupported() {
        return flag.get();
    }
}
