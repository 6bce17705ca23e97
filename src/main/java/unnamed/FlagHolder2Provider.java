/*
 * Process-wide supplier of a FlagHolder2: a source is wrapped twice at construction, and isEnabled
 * fetches the current holder through get and asks it.
 */
package unnamed;

public final class FlagHolder2Provider implements ValueSupplier {
    public static FlagHolder2Provider INSTANCE = new FlagHolder2Provider();

    public final ValueSupplier<FlagHolder2> supplier;

    public FlagHolder2Provider() {
        FlagHolder2Source source = new FlagHolder2Source();
        ProviderWrapper wrapper = new ProviderWrapper<>(source);
        this.supplier = ParcelUtils.wrap(wrapper);
    }

    public static boolean isEnabled() {
        return ((FlagHolder2) INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return this.supplier.get();
    }
}
