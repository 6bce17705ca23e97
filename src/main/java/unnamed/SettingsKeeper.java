package unnamed;

/**
 * The measurement flag (FlagFactory) that SettingsProvider reads, held by SettingsFacade. Its
 * reader gives only the flag's name, so the key is made from it, under "measurement.".
 */
public final class SettingsKeeper {
    public static final FlagValue<Long> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.settings", 0L);
    }

    public long getSettings() {
        return flag.get();
    }
}
