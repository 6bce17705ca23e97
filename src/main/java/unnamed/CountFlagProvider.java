package unnamed;

/**
 * The holder of the measurement flag that CountSource defines, built once on first read.
 */
public final class CountFlagProvider {
    public static final Supplier<CountSource> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<CountSource>(new CountSource()));

    private CountFlagProvider() {
    }
}
