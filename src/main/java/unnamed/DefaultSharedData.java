package unnamed;

/**
 * The measurement flag (FlagFactory) that SharedDataProvider holds. Its reader gives only the
 * flag's name, so the key is that name under "measurement.shared."; it defaults to on, as the
 * other measurement switches do.
 */
public final class DefaultSharedData implements SharedData {
    public static final FlagValue<Boolean> load;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        load = factory.createBoolean("measurement.shared.load", true);
    }

    @Override
    public boolean load() {
        return load.get();
    }
}
