/*
 * Supplies whether the playable provider is enabled, read at each call, through one shared
 * instance.
 */
package unnamed;

import java.util.List;

public final class PlayableSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new PlayableSupplier();

    @Override
    public final Object getValue() {
        List constants = ConfigDefaults.entries;
        return PlayableProvider.instance.get().isEnabled();
    }
}
