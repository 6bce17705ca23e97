/*
 * Shared provider whose getValue returns the amount of the Balance from
 * DefaultUnitProvider.instance, narrowed to int and boxed.
 */
package unnamed;

import java.util.List;

public final class MaxAttemptsSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new MaxAttemptsSupplier();


    @Override
    public final Object getValue() {
        List flags = ConfigDefaults.entries;
        return (int) ((Balance) DefaultUnitProvider.instance.get()).getAmount();
    }
}
