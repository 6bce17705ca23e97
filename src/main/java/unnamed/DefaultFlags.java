package unnamed;

/**
 * The four measurement flags (FlagFactory) that ConfigProvider2 holds as its Flags, which
 * CartProvider and ConfigProvider2.isEnabled read. Their readers give only the flags' names, so
 * each key is that name under "measurement.flags."; all default to on, as the other measurement
 * switches do.
 */
public final class DefaultFlags implements Flags {
    public static final FlagValue<Boolean> ready;
    public static final FlagValue<Boolean> active;
    public static final FlagValue<Boolean> visible;
    public static final FlagValue<Boolean> enabled;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        ready = factory.createBoolean("measurement.flags.ready", true);
        active = factory.createBoolean("measurement.flags.active", true);
        visible = factory.createBoolean("measurement.flags.visible", true);
        enabled = factory.createBoolean("measurement.flags.enabled", true);
    }

    @Override
    public boolean isReady() {
        return ready.get();
    }

    @Override
    public boolean isActive() {
        return active.get();
    }

    @Override
    public boolean isVisible() {
        return visible.get();
    }

    @Override
    public boolean isEnabled() {
        return enabled.get();
    }
}
