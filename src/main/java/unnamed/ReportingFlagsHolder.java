package unnamed;

/**
 * The holder of the measurement flag that ReportingFlags defines, built once on first read.
 */
public final class ReportingFlagsHolder {
    public static final Supplier<ReportingFlags> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<ReportingFlags>(new ReportingFlags()));

    private ReportingFlagsHolder() {
    }
}
