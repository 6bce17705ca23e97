/*
 * get forwards to one supplier, built once in the constructor from a ProfileFactory wrapped and
 * passed through ParcelReader.memoize.
 */
package unnamed;

public final class SingletonProvider implements Supplier {

    public static SingletonProvider INSTANCE = new SingletonProvider();
    public final Supplier<Profile> delegate;

    @Override
    public final Object get() {
        return delegate.get();
    }

    public SingletonProvider() {
        ProfileFactory factory = new ProfileFactory();
        ProviderWrapper wrapper = new ProviderWrapper<>(factory);
        delegate = ParcelReader.memoize(wrapper);
    }
}
