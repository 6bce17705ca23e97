/*
 * Reads one float from JSON through ValueReaders.readFloat with the given scale, using the shared
 * stateless INSTANCE.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatValueParser implements ValueReader {
    public static final FloatValueParser INSTANCE = new FloatValueParser();

    @Override
    public Object read(JsonReader reader, float scale) throws IOException {
        return ValueReaders.readFloat(reader, scale);
    }
}
