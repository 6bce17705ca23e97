/*
 * A shared supplier whose get returns the isLocked value of the current FlagSource.supplier
 * result, read fresh on each call.
 */
package unnamed;

import java.util.List;

public final class FlagLockProvider implements Supplier {
    public static final Supplier INSTANCE = new FlagLockProvider();

    @Override
    public final Object get() {
        List constants = ConfigDefaults.entries;
        return FlagSource.supplier.get().isLocked();
    }
}
