package unnamed;

public final class SharedDataProvider implements Supplier {
    /**
     * The DefaultSharedData supplier is wrapped with ParcelReader.memoize, and get() always
     * delegates to it.
     */
    public final Supplier<SharedData>provider = ParcelReader.memoize(new ProviderWrapper<SharedData>(new DefaultSharedData()));

    @Override public final Object get() {
        return provider.get();
    }

    public static SharedDataProvider INSTANCE = new SharedDataProvider();

    public SharedDataProvider() {
    }
}
