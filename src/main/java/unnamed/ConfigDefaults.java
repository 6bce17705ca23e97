package unnamed;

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
    public static final List<Object> entries = Collections.synchronizedList(new ArrayList<>());

    public static final List<Object> VALUES = entries;

    private ConfigDefaults() {
    }

    /** Loads the registry (its class is initialised once per process) and gives it. */
    public static List<Object> load() {
        return entries;
    }
}
