/*
 * Gson adapter that reads JSON numbers as floats and writes Numbers after checking their float
 * value; JSON null maps to null in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/** Floats that refuse NaN and infinities when written, as JSON has no such numbers. */
public final class FloatAdapter extends TypeAdapter<Number> {
    private final JsonConverter converter;

    public FloatAdapter(JsonConverter converter) {
        this.converter = converter;
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Read as a double and then narrowed, so a value beyond float range becomes an infinity.
        return (float) in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The float value is checked, so a double that overflows float is rejected too; out.value
        // still writes the original Number.
        JsonConverter.checkValidDouble(value.floatValue());
        out.value(value);
    }
}
