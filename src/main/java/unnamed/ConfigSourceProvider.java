/*
 * Singleton ValueProvider2 that returns the current state of the shared SessionStateHolder,
 * casting its held value to SessionState on each call.
 */
package unnamed;

import java.util.List;

/**
 * Провайдер текущего состояния из SessionStateHolder
 */
public final class ConfigSourceProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ConfigSourceProvider();

    @Override
    public final Object getValue() {
        List fields = ConfigDefaults.entries;
        return ((SessionState)SessionStateHolder.INSTANCE.get()).getState();
    }

}
