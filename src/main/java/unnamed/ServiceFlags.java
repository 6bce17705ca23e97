package unnamed;

/**
 * The five measurement flags (FlagFactory) that FlagSource holds as its FlagProvider. Their
 * readers give only the flags' names, so each key is that name under "measurement.service.";
 * all default to on, as the other measurement switches do, but the lock, which is off.
 */
public final class ServiceFlags implements FlagProvider {
    public static final FlagValue<Boolean> available;
    public static final FlagValue<Boolean> enabled;
    public static final FlagValue<Boolean> locked;
    public static final FlagValue<Boolean> supported;
    public static final FlagValue<Boolean> flagValue;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        available = factory.createBoolean("measurement.service.available", true);
        enabled = factory.createBoolean("measurement.service.enabled", true);
        locked = factory.createBoolean("measurement.service.locked", false);
        supported = factory.createBoolean("measurement.service.supported", true);
        flagValue = factory.createBoolean("measurement.service.flag_value", true);
    }

    @Override
    public boolean isAvailable() {
        return available.get();
    }

    @Override
    public boolean isEnabled() {
        return enabled.get();
    }

    @Override
    public boolean isLocked() {
        return locked.get();
    }

    @Override
    public boolean isSupported() {
        return supported.get();
    }

    @Override
    public boolean flagValue() {
        return flagValue.get();
    }
}
