package unnamed;

import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads plain values for the parser copies; Lottie's own FloatParser reads the number.
 */
public final class ValueParser {
    private ValueParser() {
    }

    /** Reads one number, or the first of an array of numbers, unscaled. */
    public static float parse(JsonReader reader) throws IOException {
        return FloatParser.INSTANCE.parse(reader, 1f);
    }
}
