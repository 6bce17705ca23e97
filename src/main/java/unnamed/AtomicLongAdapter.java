/*
 * Converts an AtomicLong to and from JSON through the long adapter it is given, so that adapter
 * decides how the number is written and parsed.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/** An AtomicLong as the long it holds, through the converter's long adapter. */
public final class AtomicLongAdapter extends TypeAdapter<AtomicLong> {
    private final TypeAdapter<Number> longAdapter;

    public AtomicLongAdapter(TypeAdapter<Number> longAdapter) {
        this.longAdapter = longAdapter;
    }

    @Override
    public void write(JsonWriter out, AtomicLong value) throws IOException {
        // The value is read once here; a change made after this call is not written.
        longAdapter.write(out, value.get());
    }

    @Override
    public AtomicLong read(JsonReader in) throws IOException {
        // longValue narrows whatever Number the adapter returns, so a Double of 3.0 becomes 3.
        return new AtomicLong(longAdapter.read(in).longValue());
    }
}
