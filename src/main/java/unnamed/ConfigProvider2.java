/*
 * Supplies one memoized Flags object built from DefaultFlags through a process-wide instance.
 * isEnabled reports whether those flags are ready.
 */
package unnamed;

public final class ConfigProvider2 implements Supplier {
    /**
     * Public and non-final, so reassigning it changes what isEnabled reads.
     */
    public static ConfigProvider2 instance = new ConfigProvider2();

    public final Supplier<Flags> source;

    public ConfigProvider2() {
        DefaultFlags flags = new DefaultFlags();
        ProviderWrapper<Flags> provider = new ProviderWrapper<>(flags);
        source = ParcelUtils.memoize(provider);
    }

    public static boolean isEnabled() {
        return ((Flags) instance.get()).isReady();
    }

    @Override
    public final Object get() {
        return source.get();
    }
}
