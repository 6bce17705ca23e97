package unnamed;

/**
 * The JSON encoder's settings; StringSerializer reads DEFAULT, the settings every encoder starts
 * with.
 */
public final class EncoderConfig {
    public static final Settings DEFAULT = new Settings();

    public static final class Settings {
    }
}
