/*
 * A singleton Supplier whose get returns what the supplier from ParcelReader.memoize returns; that
 * supplier is built over a CachedValueImpl wrapped in ProviderWrapper.
 */
package unnamed;

public final class CachedProvider implements Supplier {

    public static CachedProvider INSTANCE = new CachedProvider();
    public final Supplier<CachedValue> supplier;

    public CachedProvider() {
        CachedValueImpl instantProvider = new CachedValueImpl();
        ProviderWrapper activeScope = new ProviderWrapper<>(instantProvider);
        this.supplier = ParcelReader.memoize(activeScope);
    }

    @Override
    public final Object get() {
        return supplier.get();
    }
}
