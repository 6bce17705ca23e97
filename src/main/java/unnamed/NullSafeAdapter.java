/*
 * Wraps another Gson adapter so the delegate never sees null: writing a null value emits JSON
 * null, and reading a null token returns null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/** Reads and writes JSON null itself and hands every other value to the wrapped adapter. */
public final class NullSafeAdapter<T> extends TypeAdapter<T> {
    private final TypeAdapter<T> delegate;

    public NullSafeAdapter(TypeAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            delegate.write(out, value);
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // Consumes the null token so the reader moves past it before null is returned.
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }
}
