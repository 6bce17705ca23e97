/*
 * Process-wide supplier whose get() forwards to a supplier built once in the constructor. That
 * supplier comes from ParcelReader.memoize around a ProviderWrapper over ProviderResultFlags.
 */
package unnamed;

public final class ProviderSingleton implements Supplier {
  public final Supplier<ProviderResult> provider;
  public static ProviderSingleton INSTANCE = new ProviderSingleton();

  @Override
  public final ProviderResult get() {
    return this.provider.get();
  }

  public ProviderSingleton() {
    this.provider = ParcelReader.memoize((Supplier)(new ProviderWrapper(new ProviderResultFlags())));
  }
}
