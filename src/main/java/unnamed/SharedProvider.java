/*
 * A shared supplier whose get() delegates to a provider built once per instance by wrapping a
 * ProviderWrapper around a new SharedValueImpl.
 */
package unnamed;

public final class SharedProvider implements Supplier {

    public static SharedProvider INSTANCE = new SharedProvider();

    public final Supplier<SharedValue> provider = ParcelReader.wrap(new ProviderWrapper<SharedValue>(
            new SharedValueImpl()));

    @Override
    public final SharedValue get() {
        return provider.get();
    }

}
