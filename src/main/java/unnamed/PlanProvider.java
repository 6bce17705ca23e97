/*
 * Provides, on each getValue call, whether the current PlayableProvider instance reports itself
 * visible, as a boxed boolean.
 */
package unnamed;

import java.util.List;

public final class PlanProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new PlanProvider();

    @Override
    public final Object getValue() {
        List defaults = ConfigDefaults.entries;
        return PlayableProvider.instance.get().isVisible();
    }
}
