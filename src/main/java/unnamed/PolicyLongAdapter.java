/*
 * Reads a JSON long or null, and writes a Number as its toString() text, or a JSON null for null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/** Longs under LongSerializationPolicy.STRING: written as strings, read from numbers or strings. */
public final class PolicyLongAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextLong takes a number or a numeric string, so 12 and "12" both give 12L, and 1.5
        // throws NumberFormatException.
        return in.nextLong();
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }
}
