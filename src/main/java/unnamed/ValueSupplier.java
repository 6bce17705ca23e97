package unnamed;

/**
 * The Supplier that ProviderMemoizer gives (a memoized flag holder's value); the copies name it so.
 */
public interface ValueSupplier<T> extends Supplier<T> {
}
