package unnamed;

/**
 * Checks the Facebook SDK copies make before they read Core's state.
 */
public final class Diagnostics {

    private Diagnostics() {
    }

    /**
     * Throws while Core has not been initialized with the application, whose app id the callers
     * read next.
     */
    public static void ensureInitialized() {
        if (!Core.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized; call Core.initialize first.");
        }
    }

    /** Throws NullPointerException naming the argument when it is null (FacebookLogger). */
    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }

    /** Throws IllegalArgumentException naming the argument when the collection is empty (RequestBatch). */
    public static void requireNotEmpty(java.util.Collection<?> arg, String name) {
        if (arg.isEmpty()) {
            throw new IllegalArgumentException("Container '" + name + "' cannot be empty");
        }
    }
}
