package unnamed;

/**
 * The two measurement flags (FlagFactory) that FlagHolder2Provider holds. Their readers give only
 * the flags' names, so each key is that name under "measurement.holder."; both default to on, as
 * the other measurement switches do.
 */
public final class FlagHolder2Source implements FlagHolder2 {
    public static final FlagValue<Boolean> enabled;
    public static final FlagValue<Boolean> selected;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        enabled = factory.createBoolean("measurement.holder.enabled", true);
        selected = factory.createBoolean("measurement.holder.selected", true);
    }

    @Override
    public boolean isEnabled() {
        return enabled.get();
    }

    @Override
    public boolean isSelected() {
        return selected.get();
    }
}
