package unnamed;

/**
 * The measurement client's session flags as SessionsConfigFlags answers them.
 */
public interface MeasurementSessionFlags {
    /** Whether the flags are there to be read. */
    boolean a();

    /** Whether sessions are checked when measurement is reset and enabled. */
    boolean b();
}
