package unnamed;

import android.net.Uri;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One measurement flag (FlagFactory): its phenotype Uri, name and default. The app has no Play
 * services phenotype provider to override it and no caller hands the flags a context, so get()
 * is the default.
 */
public final class FlagValue<T> {
    /** How many times the phenotype provider's flags changed (ContentChangeCounter counts them). */
    public static final AtomicInteger counter = new AtomicInteger();
    /** Guards the registry, which the measurement hub binds to the application's context. */
    public static final Object lock = new Object();
    public static Registry registry;

    public final Uri uri;
    public final String name;
    public final T defaultValue;

    public FlagValue(Uri uri, String name, T defaultValue) {
        this.uri = uri;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return defaultValue;
    }
}
