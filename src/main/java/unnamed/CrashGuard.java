package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Shields the app from failures inside the Facebook SDK copies: a class whose code threw is
 * remembered, and callers skip its work from then on.
 */
public final class CrashGuard {
    private static final Set<Class<?>> crashed = Collections.synchronizedSet(new HashSet<>());

    private CrashGuard() {
    }

    public static boolean isCrashing(Class<?> type) {
        return crashed.contains(type);
    }

    public static void handleThrowable(Throwable throwable, Class<?> type) {
        crashed.add(type);
    }
}
