/*
 * Parses a number from JSON, scales it by multiplier and rounds to the nearest whole value; for
 * 2.4 and a multiplier of 2 it returns 5.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class RoundedFloatValueParser implements ValueReader {
   public static final RoundedFloatValueParser INSTANCE = new RoundedFloatValueParser();

   @Override
   public Object read(JsonReader jsonReader, float multiplier) throws IOException {
      return Math.round(ValueParser.parse(jsonReader) * multiplier);
   }
}
