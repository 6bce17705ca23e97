package unnamed;

/**
 * The measurement flag (FlagFactory) that SessionProvider2 reads, with its holder: sessionManager
 * gives the one instance, built on first read, by getValue. Its reader gives only the flag's name,
 * so the key is made from it, under "measurement.".
 */
public final class SessionModule {
    public static final FlagValue<Long> flag;

    public static final ValueProvider2<SessionModule> sessionManager =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new SessionModule()))::get;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.session.current", 0L);
    }

    public long currentSession() {
        return flag.get();
    }
}
