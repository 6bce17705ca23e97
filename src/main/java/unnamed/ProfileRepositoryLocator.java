package unnamed;

/**
 * The holder of the measurement flag that ProfileRepository defines, built once on first read.
 */
public final class ProfileRepositoryLocator {
    public static final Supplier<ProfileRepository> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<ProfileRepository>(new ProfileRepository()));

    private ProfileRepositoryLocator() {
    }
}
