/*
 * A Gson adapter for values whose declared type is exactly Object. read walks the JSON recursively
 * and builds LinkedHashMaps that keep key order, ArrayLists, Strings, Doubles, Booleans and nulls.
 * write asks the converter for the adapter of the value's runtime class and hands the value to it.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Values declared as Object: read as maps, lists, strings, doubles and booleans; written by their runtime class. */
public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
            // The factory declines every other type by returning null, so only the raw Object type
            // gets this adapter.
            return type.rawType == Object.class ? (TypeAdapter<T>) new ObjectTypeAdapter(converter) : null;
        }
    };

    private final JsonConverter converter;

    public ObjectTypeAdapter(JsonConverter converter) {
        this.converter = converter;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) list.add(read(in));
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) map.put(in.nextName(), read(in));
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // Every number becomes a Double, so an integer such as 3 reads back as 3.0.
                return in.nextDouble();
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) converter.getAdapter(ItemListBase.get(value.getClass()));
        // The lookup gives this adapter kind for a value whose runtime class is Object itself,
        // such as new Object(). Writing an empty object {} here keeps write from calling itself
        // without end.
        if (adapter instanceof ObjectTypeAdapter) {
            out.beginObject();
            out.endObject();
            return;
        }
        adapter.write(out, value);
    }
}
