/*
 * Returns the profile from the shared DefaultUnitProvider instance, cast to Balance, on each call.
 */
package unnamed;

import java.util.List;

public final class ProfileSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ProfileSupplier();

    @Override
    public final Object getValue() {
        List entries = ConfigDefaults.entries;
        return ((Balance) DefaultUnitProvider.instance.get()).getProfile();
    }
}
