/*
 * Contract for reading one value of type V from a JsonReader, which may throw IOException.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueReader<V> {
    V read(JsonReader reader, float widthRatio) throws IOException;
}
