package unnamed;

/**
 * The measurement flag (FlagFactory) that ProfileApiLocator holds, which CurrentUserIdProvider
 * reads. Its reader gives only the flag's name, so the key is made from it, under "measurement.".
 */
public final class ProfileApi {
    public static final FlagValue<Long> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.profile.current_user_id", 0L);
    }

    public long getCurrentUserId() {
        return flag.get();
    }
}
