/*
 * Singleton value provider: each getValue call returns whether the player held by PlayerHolder's
 * shared instance is paused.
 */
package unnamed;

import java.util.List;

public final class DefaultConfigProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE;

    static {
        DefaultConfigProvider defaultConfigProvider = new DefaultConfigProvider();
        INSTANCE = defaultConfigProvider;
    }

    @Override
    public final Object getValue() {
        List list = ConfigDefaults.entries;
        return PlayerHolder.Companion.getInstance().isPaused();
    }
}
