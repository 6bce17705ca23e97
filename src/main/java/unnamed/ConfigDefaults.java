package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The registry of the config flags with their defaults (the flag caches that FlagCache refreshes
 * together). The flag readers touch it before they read a value, so that the registry exists
 * first; `entries` and `VALUES` are its two names at those readers. The app's start
 * (AppInitProvider) loads it before any screen or worker thread reads a flag.
 */
public final class ConfigDefaults {
    public static final List<FlagCache> entries = Collections.synchronizedList(new ArrayList<>());

    public static final List<FlagCache> VALUES = entries;

    /**
     * The context the flags load their values with (FlagCache.resolve); none is set here, as no
     * measurement service starts in the app, so the flags give their defaults.
     */
    public static volatile Context context;

    private ConfigDefaults() {
    }

    /** Loads the registry (its class is initialised once per process) and gives it. */
    public static List<FlagCache> load() {
        return entries;
    }
}
