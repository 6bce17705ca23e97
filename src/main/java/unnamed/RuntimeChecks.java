package unnamed;

/**
 * Checks of the running platform that protobuf's copies choose their code by.
 */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** Whether sun.misc.Unsafe can be loaded here. */
    public static boolean isUnsafeSupported() {
        try {
            Class.forName("sun.misc.Unsafe");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
