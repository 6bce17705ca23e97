package unnamed;

/**
 * The measurement provider flags (FlagFactory) that ProviderConfigHolder holds, which
 * DefaultSupplier2, ServiceLocatorProvider and SettingsSupplier2 read. Their readers give only the
 * flags' names, so each key is that name under "measurement.provider."; each defaults to 0.
 */
public final class ProviderConfig {
    public static final FlagValue<Long> resolve;
    public static final FlagValue<Long> value;
    public static final FlagValue<Long> settings;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        resolve = factory.createLong("measurement.provider.resolve", 0L);
        value = factory.createLong("measurement.provider.value", 0L);
        settings = factory.createLong("measurement.provider.settings", 0L);
    }

    public long resolve() {
        return resolve.get();
    }

    public long getValue() {
        return value.get();
    }

    public long getSettings() {
        return settings.get();
    }
}
