/*
 * Supplies, through one shared Supplier instance, whether the Flags held by ConfigProvider2 are
 * active.
 */
package unnamed;

import java.util.List;

public final class ActiveFlagProvider implements Supplier {
    public static final Supplier INSTANCE = new ActiveFlagProvider();

    @Override
    public final Object get() {
        List constants = ConfigDefaults.entries;
        // The held value is cast to Flags, so any other type throws ClassCastException.
        return ((Flags) ConfigProvider2.instance.get()).isActive();
    }
}
