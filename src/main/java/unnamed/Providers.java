/*
 * Wraps a supplier function in a SynchronizedLazy, returned as a kotlin Lazy.
 */
package unnamed;
import kotlin.Lazy;

public class Providers {
    @SuppressWarnings("ConstantConditions")
    public  static final <T> Lazy<T> fromSupplier(Function0<? extends T> supplier) {
        return new SynchronizedLazy<>(supplier, null, 2);
    }
}
