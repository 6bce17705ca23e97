package unnamed;

/**
 * The measurement feature flags that FeatureFlagsHolder holds (FeatureFlagsSource); each read
 * gives the flag's value at that moment.
 */
public interface FeatureFlags {
    boolean isEnabled();

    boolean load();

    long getValue();

    long getConfigValue();
}
