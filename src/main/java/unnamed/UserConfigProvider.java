/*
 * Returns getCurrent() of the Balance that DefaultUnitProvider holds, reading it anew on each
 * getValue call; nothing is cached.
 */
package unnamed;

import java.util.List;

public final class UserConfigProvider implements ValueProvider2 {

    public static final ValueProvider2 INSTANCE = new UserConfigProvider();

    @Override
    public final Object getValue() {
        List flags = ConfigDefaults.entries;
        return ((Balance) DefaultUnitProvider.instance.get()).getCurrent();
    }

}
