package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/** The argument and state checks of Play services' Preconditions, under the names callers use. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T checkNotNull(T value, Object message) {
        return Preconditions.checkNotNull(value, message);
    }

    public static String checkNotEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }

    public static String checkNotEmpty(String value, Object message) {
        return Preconditions.checkNotEmpty(value, message);
    }

    public static void checkArgument(boolean condition) {
        Preconditions.checkArgument(condition);
    }

    public static void checkArgument(boolean condition, Object message) {
        Preconditions.checkArgument(condition, message);
    }

    public static void check(boolean condition, Object message) {
        Preconditions.checkArgument(condition, message);
    }

    public static void checkCondition(boolean condition) {
        Preconditions.checkState(condition);
    }

    public static void checkMainThread(String message) {
        Preconditions.checkMainThread(message);
    }
}
