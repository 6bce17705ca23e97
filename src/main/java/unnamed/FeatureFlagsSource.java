package unnamed;

/**
 * The measurement feature flags (FlagFactory) that FeatureFlagsHolder holds. Their readers give
 * only the flags' names, so each key is that name under "measurement.features."; the switches
 * default to on, as the other measurement switches do, and the values to 0.
 */
public final class FeatureFlagsSource implements FeatureFlags {
    public static final FlagValue<Boolean> enabled;
    public static final FlagValue<Boolean> load;
    public static final FlagValue<Long> value;
    public static final FlagValue<Long> configValue;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        enabled = factory.createBoolean("measurement.features.enabled", true);
        load = factory.createBoolean("measurement.features.load", true);
        value = factory.createLong("measurement.features.value", 0L);
        configValue = factory.createLong("measurement.features.config_value", 0L);
    }

    @Override
    public boolean isEnabled() {
        return enabled.get();
    }

    @Override
    public boolean load() {
        return load.get();
    }

    @Override
    public long getValue() {
        return value.get();
    }

    @Override
    public long getConfigValue() {
        return configValue.get();
    }
}
