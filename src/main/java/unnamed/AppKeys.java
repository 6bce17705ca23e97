package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class AppKeys {
    /**
     * Short key names passed to JsonReader.Options.of in this fixed order.
     */
    public static JsonReader.Options keys = JsonReader.Options.of("nm", "p", "s", "r", "hd");
}
