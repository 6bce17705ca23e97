/*
 * Holds the option set of the four font JSON keys that a Lottie JsonReader matches against.
 */
package unnamed;

public class FontConstants {
    public static final com.airbnb.lottie.parser.moshi.JsonReader.Options FONT_KEYS;

    static {
        FONT_KEYS = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
    }

}
