/*
 * Supplies the default unit's balance amount, cast to int and boxed, read at each call, through
 * one shared instance.
 */
package unnamed;

import java.util.List;

public final class IntValueSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new IntValueSupplier();

    @Override
    public final Object getValue() {
        List constants = ConfigDefaults.entries;
        return Integer.valueOf((int) ((Balance) DefaultUnitProvider.instance.get()).getAmount());
    }
}
