/*
 * Computes a provider's value at most once and caches it, using double-checked locking on two
 * volatile fields. The factory runs under the lock and is dropped after its first successful
 * result.
 */
package unnamed;

public final class DoubleCheck implements Provider2 {
    /**
     * A private sentinel marks "not computed", so a null from the factory is cached like any other
     * value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider2 factory;

    public DoubleCheck(Provider2 provider) {
        Object obj = UNINITIALIZED;
        this.instance = obj;
        this.factory = provider;
    }

    public static Object checkReentrantResult(Object provider, Object result) {
        // Passes when nothing has been stored yet or the stored object is the same one; throws if
        // a recursive get already stored a different object.
        if (!((provider != UNINITIALIZED) && provider != result)) {
            return result;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + provider + " & " + result + ". This is likely due to a circular dependency.");
    }

    @Override
    public Object get() {
        Object result = this.instance;
        Object obj = UNINITIALIZED;
        if (result == obj) {
            synchronized (this) {
                // Reads again under the lock, so a thread that waited does not run the factory a
                // second time.
                result = this.instance;
                if (result == obj) {
                    result = this.factory.get();
                    checkReentrantResult(this.instance, result);
                    this.instance = result;
                    // Clearing the factory frees it once the value is cached.
                    this.factory = null;
                }
            }
        }
        return result;
    }
}
