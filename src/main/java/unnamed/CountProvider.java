/*
 * Supplies the current balance amount from the shared default unit provider, cast to int and
 * returned boxed.
 */
package unnamed;

import java.util.List;

public final class CountProvider implements ValueProvider2 {

    public static final ValueProvider2 INSTANCE = new CountProvider();

    @Override
    public final Object getValue() {
        List constants = ConfigDefaults.entries;
        return (int) ((Balance) DefaultUnitProvider.instance.get()).getAmount();
    }

}
