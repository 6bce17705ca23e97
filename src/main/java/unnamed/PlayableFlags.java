package unnamed;

/**
 * The two measurement flags (FlagFactory) that PlayableProvider holds. Their readers give only the
 * flags' names, so each key is that name under "measurement.playable."; both default to on, as
 * the other measurement switches do.
 */
public final class PlayableFlags implements Playable {
    public static final FlagValue<Boolean> visible;
    public static final FlagValue<Boolean> enabled;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        visible = factory.createBoolean("measurement.playable.visible", true);
        enabled = factory.createBoolean("measurement.playable.enabled", true);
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
