package unnamed;

/**
 * Gives a value on each get(): the holders of the measurement flag classes (DefaultUnitProvider,
 * FeatureFlagsHolder, ...) keep their flag class behind one, memoized by ProviderMemoizer.
 */
public interface Supplier<T> {
    T get();
}
