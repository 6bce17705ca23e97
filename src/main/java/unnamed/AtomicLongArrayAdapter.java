/*
 * Serializes an AtomicLongArray as a JSON array of numbers, with each element written and read
 * through the long adapter it is given.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

/** An AtomicLongArray as a JSON array of its longs. */
public final class AtomicLongArrayAdapter extends TypeAdapter<AtomicLongArray> {
    private final TypeAdapter<Number> longAdapter;

    public AtomicLongArrayAdapter(TypeAdapter<Number> longAdapter) {
        this.longAdapter = longAdapter;
    }

    @Override
    public void write(JsonWriter out, AtomicLongArray value) throws IOException {
        out.beginArray();
        // Each element is read on its own with get(i), so writes from other threads during the
        // loop can leave a mix of old and new values in the output.
        for (int i = 0; i < value.length(); i++) longAdapter.write(out, value.get(i));
        out.endArray();
    }

    @Override
    public AtomicLongArray read(JsonReader in) throws IOException {
        // The values are gathered first because an AtomicLongArray has a fixed length, and the
        // count is known only after endArray; [4, 5] gives length 2.
        List<Long> list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) list.add(longAdapter.read(in).longValue());
        in.endArray();
        // The new array starts as zeros, and the loop below fills every slot in JSON order.
        AtomicLongArray array = new AtomicLongArray(list.size());
        for (int i = 0; i < list.size(); i++) array.set(i, list.get(i));
        return array;
    }
}
