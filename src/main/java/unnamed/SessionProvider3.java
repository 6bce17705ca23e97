/*
 * Supplies, on each getValue call, the isSupported result of the flag service obtained through
 * FlagServiceLocator.
 */
package unnamed;

import java.util.List;

public final class SessionProvider3 implements ValueProvider2 {

    public static final ValueProvider2 instance = new SessionProvider3();

    @Override
    public final Object getValue() {
        List list = ConfigDefaults.entries;
        return FlagServiceLocator.INSTANCE.get().isSupported();
    }

}
