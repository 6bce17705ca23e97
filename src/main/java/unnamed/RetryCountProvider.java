package unnamed;

import java.util.List;

/**
 * Single shared provider returning the amount of the Balance currently held by
 * DefaultUnitProvider, as an int.
 */
public final class RetryCountProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new RetryCountProvider();

    @Override
    public final Object getValue() {
        List entries = ConfigDefaults.entries;
        // The cast narrows the amount to int.
        return (int) ((Balance) DefaultUnitProvider.instance.get()).getAmount();
    }
}
