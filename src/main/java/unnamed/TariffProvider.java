/*
 * Provides, on each getValue call, the flags of the current FeatureRegistry instance, read fresh
 * each time.
 */
package unnamed;

import java.util.List;

public final class TariffProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new TariffProvider();

    @Override
    public final Object getValue() {
        List defaults = ConstantsHolder.DEFAULTS;
        return FeatureRegistry.instance.get().getFlags();
    }
}
