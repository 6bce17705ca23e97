package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads scaled values for the parser copies; Lottie's own FloatParser reads the number. */
public final class ValueReaders {
    private ValueReaders() {
    }

    /** One number, or the first of an array of numbers, times scale. */
    public static Float readFloat(JsonReader reader, float scale) throws IOException {
        return com.airbnb.lottie.parser.FloatParser.INSTANCE.parse(reader, scale);
    }
}
