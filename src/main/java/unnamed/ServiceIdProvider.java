/*
 * Supplies whether the current PlayerState, held by PlayerHolder.instance, is finished.
 */
package unnamed;

import java.util.List;

public final class ServiceIdProvider
        implements ValueProvider2 {

    public static final ValueProvider2 INSTANCE = new ServiceIdProvider();

    @Override
    public final Object getValue() {
        List flags = ConfigDefaults.entries;
        PlayerState state =
                PlayerHolder.instance.get();
        return state.isFinished();
    }
}
