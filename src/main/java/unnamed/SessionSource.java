package unnamed;

/**
 * The measurement session flags (FlagFactory) that SessionStateHolder holds as its SessionState,
 * which ConfigSourceProvider (state) and ProfileSupplier2 (value) read. Their readers give only the
 * flags' names, so each key is made from its name, under "measurement.".
 */
public final class SessionSource implements SessionState {
    public static final FlagValue<Long> flag;
    public static final FlagValue<Long> value;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.session.state", 0L);
        value = factory.createLong("measurement.session.value", 0L);
    }

    @Override
    public long getState() {
        return flag.get();
    }

    @Override
    public long getValue() {
        return value.get();
    }
}
