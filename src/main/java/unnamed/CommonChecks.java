package unnamed;

/**
 * Argument checks and the toString builder that value classes use (PolicyConfig).
 */
public final class CommonChecks {
    private CommonChecks() {
    }

    /** Throws NullPointerException naming what is null. */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    /** A builder of "ClassName{name=value, ...}" for the given object. */
    public static ToStringFormatter toStringHelper(Object self) {
        return new ToStringFormatter(self.getClass().getSimpleName(), null);
    }
}
