// Stand-in for the measurement engine's shared state: the task runner that the hub made, and the
// memoized supplier that the flag registry reads its content from.
package unnamed;

public final class SharedState {
    public static volatile ApiClient taskRunner;

    public static <T> ValueSupplier<T> supplierOf(Supplier<T> source) {
        return ProviderMemoizer.memoize(source);
    }

    private SharedState() {
    }
}
