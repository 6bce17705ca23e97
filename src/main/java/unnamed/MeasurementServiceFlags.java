package unnamed;

/**
 * The measurement service's limit flags as ServiceLimitFlags answers them.
 */
public interface MeasurementServiceFlags {
    /** Whether the flags are there to be read. */
    boolean available();

    /** Whether the service's configurable limits are on. */
    boolean serviceLimitsEnabled();

    /** Whether the client's configurable limits are on. */
    boolean clientLimitsEnabled();
}
