package unnamed;

public final class SharedDataProvider implements Supplier {
    /**
     * The DefaultSharedData supplier is wrapped with ParcelReader.memoize, and a() always
     * delegates to it.
     */
    public final Supplier<SharedData>provider = ParcelReader.memoize(new ProviderWrapper<SharedData>(new DefaultSharedData()));

    @Override public final Object a() {
        return provider.a();
    }

    public static SharedDataProvider INSTANCE = new SharedDataProvider();

    public SharedDataProvider() {
    }
}
