package unnamed;

/**
 * A feature that can be switched on or off.
 */
public interface Flaggable {

    /** Checks if the [Flaggable] is enabled. */
    boolean isEnabled();

}
