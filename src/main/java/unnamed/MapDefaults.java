package unnamed;

import java.util.Map;

/** Kotlin's empty map (what emptyMap() gives). */
public final class MapDefaults {
    public static final Map EMPTY = kotlin.collections.MapsKt.emptyMap();

    private MapDefaults() {
    }
}
