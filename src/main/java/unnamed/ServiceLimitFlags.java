/*
 * Exposes two boolean flags, registered in the measurement flag namespace with defaults of true,
 * through the MeasurementServiceFlags interface; available always reports true.
 */
package unnamed;

public final class ServiceLimitFlags implements MeasurementServiceFlags
{
    public static final FlagValue<Boolean> clientLimitsFlag;
    public static final FlagValue<Boolean> serviceLimitsFlag;
    
    static {
        // Both flags are created once, when the class loads, from one factory built for the
        // measurement namespace URI.
        final FlagFactory flagFactory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        serviceLimitsFlag = flagFactory.createBoolean("measurement.service.configurable_service_limits", true);
        clientLimitsFlag = flagFactory.createBoolean("measurement.client.configurable_service_limits", true);
        flagFactory.createLong("measurement.id.service.configurable_service_limits", 0L);
    }
    
    @Override
    public final boolean available() {
        return true;
    }
    
    @Override
    public final boolean serviceLimitsEnabled() {
        return ServiceLimitFlags.serviceLimitsFlag.get();
    }
    
    @Override
    public final boolean clientLimitsEnabled() {
        return ServiceLimitFlags.clientLimitsFlag.get();
    }
}
