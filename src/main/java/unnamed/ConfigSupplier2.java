/*
 * Singleton provider whose getValue returns the config value of the FeatureFlags held by
 * FeatureFlagsHolder.
 */
package unnamed;

import java.util.List;

public final class ConfigSupplier2 implements ValueProvider2 {

	public static final ValueProvider2 INSTANCE = new ConfigSupplier2();

	@Override
	public final Object getValue() {
		List defaults = ConfigDefaults.VALUES;
		return ((FeatureFlags)FeatureFlagsHolder.INSTANCE.get()).getConfigValue();
	}

}
