package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** (DE) ScaledValueCalculator implementiert die Schnittstelle ValueReader
 *
 */
public class ScaledValueCalculator implements ValueReader {
    /**  (DE) Gemeinsame Instanz
     *  (EN) Shared instance
     */
    public static final ScaledValueCalculator INSTANCE = new ScaledValueCalculator();


    @Override
    public Object read(JsonReader valueStream, float scale) throws IOException {
        // Parses one float and multiplies it by scale, so 2.5 with scale 2 gives 5.0. IOException
        // from parsing propagates.
        float value =ValueParser.parse(valueStream)*scale;
        // Returned as a boxed Float.
        return value;
    }
}
