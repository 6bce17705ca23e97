package unnamed;

import java.util.Iterator;

/**
 * Flag value with a default, an optional loader and a cached value.
 */
public final class FlagCache<V> {
    public final Object lock = new Object();
    public final String key;
    public final V defaultValue;
    public final V alternateValue;
    public final ValueProvider2<V> loader;
    public volatile V cachedValue = null;
    // Guards the cached values of all flags.
    public static final Object SENTINEL = new Object();

    public FlagCache(String key, V def, V alt, ValueProvider2<V> loader, FlagSpec spec) {
        this.key = key;
        this.defaultValue = def;
        this.alternateValue = alt;
        this.loader = loader;
    }

    /**
     * Returns the override value if set, otherwise the loaded value,
     * falling back to the default value.
     *
     * @param value The override value if set.
     */
    public V resolve(V value) {
        synchronized (this.lock) {
        }
        // A non-null override wins over everything, including the loader.
        if (value != null) {
            return value;
        }
        // Without ConfigDefaults.context no loader runs and the default is returned.
        if (ConfigDefaults.context == null) {
            return this.defaultValue;
        }
        synchronized (SENTINEL) {
            // On the main thread only the cached value is read, with the default used while
            // nothing is cached. Loaders never run there.
            if (ThreadChecks.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            // Off the main thread every registered flag's cache is reloaded. A missing loader, or
            // one throwing IllegalStateException, caches null. A SecurityException stops the
            // refresh for the remaining flags.
            Iterator<FlagCache> it = ConfigDefaults.entries.iterator();
            while (it.hasNext()) {
                FlagCache flag = it.next();
                if (ThreadChecks.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object v = null;
                try {
                    if (flag.loader != null) {
                        v = flag.loader.getValue();
                    }
                } catch (IllegalStateException ignored) {
                }
                synchronized (SENTINEL) {
                    flag.cachedValue = v;
                }
            }
        } catch (SecurityException ignored) {
        }
        // This flag's own loader is then called again rather than reading the cache. Its failures
        // fall back to the default.
        ValueProvider2<V> localLoader = this.loader;
        if (localLoader == null) {
            return this.defaultValue;
        }
        try {
            return localLoader.getValue();
        } catch (IllegalStateException ignored) {
        } catch (SecurityException ignored) {
        }
        return this.defaultValue;
    }
}
