package unnamed;

/**
 * A lazy value: the initializer runs on the first getValue(), once, even when several threads ask
 * at the same time; later calls return the same value.
 */
public final class LazyHolder<T> implements kotlin.Lazy<T> {
    private Function0<? extends T> initializer;
    private volatile Object value = UNSET;
    private static final Object UNSET = new Object();

    public LazyHolder(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        Object current = value;
        if (current == UNSET) {
            synchronized (this) {
                current = value;
                if (current == UNSET) {
                    current = initializer.invoke();
                    value = current;
                    initializer = null;
                }
            }
        }
        return (T) current;
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
