package unnamed;

/**
 * The measurement session flag (FlagFactory) that SessionStateHolder holds as its SessionState,
 * which ConfigSourceProvider reads. Its reader gives only the flag's name, so the key is made from
 * it, under "measurement.".
 */
public final class SessionSource implements SessionState {
    public static final FlagValue<Long> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.session.state", 0L);
    }

    @Override
    public long getState() {
        return flag.get();
    }
}
