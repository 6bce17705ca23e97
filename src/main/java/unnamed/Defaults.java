package unnamed;

/**
 * Holds one int constant, fixed at 0 in the static initializer.
 */
public final class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // The class loader is looked up but not used.
        Defaults.class.getClassLoader();
    }
}
