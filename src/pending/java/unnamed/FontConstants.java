package unnamed;

public class FontConstants {
    public static final JsonNames.Selector FONT_KEYS;

    static {
        // Fixed selector over the four font-related JSON field names.
        FONT_KEYS = JsonNames.Selector.of("fFamily", "fName", "fStyle", "ascent");
    }

}
