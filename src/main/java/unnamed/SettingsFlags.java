package unnamed;

/**
 * The measurement flag (FlagFactory) that SettingsProvider4 reads. instance is the one instance,
 * built when the class is first used; getProvidedValue gives it. Its reader gives only the flag's
 * name, so the key is made from it, under "measurement.".
 */
public final class SettingsFlags {
    public static final FlagValue<Long> flag;

    public static final SettingsFlags instance = new SettingsFlags();

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.settings.value", 0L);
    }

    public SettingsFlags getProvidedValue() {
        return this;
    }

    public long readValue() {
        return flag.get();
    }
}
