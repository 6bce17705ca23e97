/*
 * Supplier whose get returns whatever a provider built once in the constructor yields. That
 * provider comes from ParcelReader.memoize applied to a ProviderWrapper around a new UserSource.
 */
package unnamed;

public final class UserProvider implements Supplier {
    public static UserProvider INSTANCE = new UserProvider();
    public final Supplier<User> provider;

    public UserProvider() {
        UserSource source = new UserSource();
        ProviderWrapper wrapper = new ProviderWrapper<>(source);
        provider = ParcelReader.memoize(wrapper);
    }

    @Override
    public final Object get() {
        return provider.get();
    }
}
