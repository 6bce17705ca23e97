// Stand-in for the reset of the cached flag values: each flag in ConfigDefaults loads again.
package unnamed;

import java.util.ArrayList;

public final class FlagsReset {
    public static void reset() {
        synchronized (FlagCache.SENTINEL) {
            for (FlagCache flag : new ArrayList<>(ConfigDefaults.entries)) {
                flag.cachedValue = null;
            }
        }
    }

    private FlagsReset() {
    }
}
