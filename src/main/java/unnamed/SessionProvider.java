/*
 * A singleton provider whose getValue reads the Balance from the default unit provider and returns
 * its current value.
 */
package unnamed;

import java.util.List;

public final class SessionProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new SessionProvider();

    @Override
    public final Object getValue() {
        List list = ConfigDefaults.entries;
        Balance value = (Balance) DefaultUnitProvider.instance.get();
        return value.getCurrent();
    }
}
