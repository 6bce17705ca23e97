package unnamed;

/**
 * The holder of the measurement flag that ProfileApi defines, built once on first read.
 */
public final class ProfileApiLocator {
    public static final Supplier<ProfileApi> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<ProfileApi>(new ProfileApi()));

    private ProfileApiLocator() {
    }
}
