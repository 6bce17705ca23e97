/*
 * Computes a value from the wrapped provider on the first get and returns that same value on every
 * later call, using double-checked locking.
 */
package unnamed;

public class LazyInstance<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile Provider<T> provider;

    public LazyInstance(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object sample = this.value;
        if (sample == UNINITIALIZED) {
            synchronized (this) {
                sample = this.value;
                // The second check stops two threads from both calling the provider. If the
                // provider throws, value stays UNINITIALIZED and the next call retries; a null
                // result is cached like any other.
                if (sample == UNINITIALIZED) {
                    this.value = sample = this.provider.get();
                    this.provider = null;
                }
            }
        }
        return (T) sample;
    }
}
