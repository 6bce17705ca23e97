package unnamed;

/**
 * The Supplier of one given instance (a flag class, before a holder memoizes it).
 */
public final class ProviderWrapper<T> implements Supplier<T> {
    private final T instance;

    public ProviderWrapper(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
