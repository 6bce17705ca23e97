package unnamed;

import android.content.Context;

/**
 * The cache store CacheFactory builds: the application context with the settings and stores the
 * cache is kept in.
 */
public final class CacheStore {
    public final Context context;
    public final ContextHolder config;

    public CacheStore(Context context, ContextHolder config) {
        this.context = context;
        this.config = config;
    }
}
