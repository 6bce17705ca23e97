/*
 * Singleton provider whose value is the amount of the Balance currently held by
 * DefaultUnitProvider, narrowed to int and boxed as an Integer.
 */
package unnamed;

import java.util.List;

public final class UnitCountProvider implements ValueProvider2 {

    public static final ValueProvider2 INSTANCE = new UnitCountProvider();

    @Override
    public final Object getValue() {
        List values = ConfigDefaults.entries;
        // The result of get() is cast to Balance, so any other type throws ClassCastException; the
        // int cast then narrows the amount.
        return (int) ((Balance) DefaultUnitProvider.instance.get()).getAmount();
    }
}
