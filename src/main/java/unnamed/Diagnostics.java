package unnamed;

/**
 * The Facebook SDK copies' argument and state checks.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    /** Throws unless the SDK's entry (Core) was initialized. */
    public static void ensureInitialized() {
        if (!Core.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
    }
}
