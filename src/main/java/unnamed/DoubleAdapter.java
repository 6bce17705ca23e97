/*
 * Reads and writes JSON numbers through Gson's streams: a JSON null maps to a Java null both ways,
 * and any other value is read as a double or checked before being written.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/** Doubles that refuse NaN and infinities when written, as JSON has no such numbers. */
public final class DoubleAdapter extends TypeAdapter<Number> {
    private final JsonConverter converter;

    public DoubleAdapter(JsonConverter converter) {
        this.converter = converter;
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        // The null token must be consumed here, since nextDouble would throw on it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        JsonConverter.checkValidDouble(value.doubleValue());
        // The original Number is written, not its double, so an Integer 3 comes out as 3 rather
        // than 3.0.
        out.value(value);
    }
}
