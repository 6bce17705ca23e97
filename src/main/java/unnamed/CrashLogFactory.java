package unnamed;

/**
 * Hands out the measurement log that CrashLogger reports uncaught exceptions to.
 */
public interface CrashLogFactory {
    MeasurementLogger getLogger();
}
