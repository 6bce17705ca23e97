/*
 * Reads and writes Java arrays, including generic array types, as JSON arrays. The factory accepts
 * only array types, takes the component type's adapter from the converter and wraps it, so each
 * element is handled by that adapter. A JSON null and a null array map to each other in both
 * directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Arrays as JSON arrays, each element through the adapter of the component type. */
public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
            Type arrayType = type.type;
            // Any type that is neither a generic array type nor an array class gets null, meaning
            // this factory makes no adapter for it.
            if (!(arrayType instanceof GenericArrayType || (arrayType instanceof Class && ((Class<?>) arrayType).isArray()))) {
                return null;
            }
            Type component = $Gson$Types.getArrayComponentType(arrayType);
            TypeAdapter<?> adapter = converter.getAdapter(new ItemListBase<>(component));
            // The raw component class is kept because read needs a Class for Array.newInstance;
            // for List<String>[] the component is List<String> and the raw class is List.
            return new ArrayTypeAdapter(adapter, $Gson$Types.getRawType(component));
        }
    };

    private final TypeAdapter<E> componentAdapter;
    private final Class<E> componentType;

    public ArrayTypeAdapter(TypeAdapter<E> componentAdapter, Class<E> componentType) {
        this.componentAdapter = componentAdapter;
        this.componentType = componentType;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Elements go into a list first because the length of the JSON array is known only after
        // endArray.
        List<E> list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) list.add(componentAdapter.read(in));
        in.endArray();
        Object array = Array.newInstance(componentType, list.size());
        // Array.set unboxes for primitive components, so for int[] each Integer read is stored as
        // an int.
        for (int i = 0; i < list.size(); i++) Array.set(array, i, list.get(i));
        return array;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, Object array) throws IOException {
        if (array == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        // Array.get boxes primitive elements, so the component adapter always receives an object.
        for (int i = 0, length = Array.getLength(array); i < length; i++) componentAdapter.write(out, (E) Array.get(array, i));
        out.endArray();
    }
}
