package unnamed;

/** The app's colour theme; the settings keep its ordinal (default 2, the system's day/night). */
public enum Theme {
    LIGHT,
    DARK,
    SYSTEM,
    AUTO
}
