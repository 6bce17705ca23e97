/*
 * Builds Gson adapters for any Map type. create resolves the key and value types, fetches their
 * adapters from the converter plus an ObjectConstructor for the concrete map class, and wraps them
 * in Adapter. Reading accepts either a JSON object or an array of [key, value] pairs. Writing uses
 * the pair form only when complex key serialization is on and some key serializes to an array or
 * object.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

/** Maps as JSON objects: keys are written as strings and read back through the key type's adapter; with complex key serialization, maps with object or array keys are written as arrays of key/value pairs. */
public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
        // Non-Map types get null, meaning this factory offers no adapter for them.
        if (!Map.class.isAssignableFrom(type.rawType)) return null;
        // Resolves the declared type parameters, e.g. Map<String, Integer> yields String and
        // Integer.
        Type[] keyAndValue = $Gson$Types.getMapKeyAndValueTypes(type.type, type.rawType);
        TypeAdapter<?> keyAdapter = converter.getAdapter(new ItemListBase<>(keyAndValue[0]));
        TypeAdapter<?> valueAdapter = converter.getAdapter(new ItemListBase<>(keyAndValue[1]));
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new Adapter(keyAdapter, valueAdapter, constructor, complexMapKeySerialization);
    }

    private static final class Adapter<K, V> extends TypeAdapter<Map<K, V>> {
        private final TypeAdapter<K> keyAdapter;
        private final TypeAdapter<V> valueAdapter;
        private final ObjectConstructor<? extends Map<K, V>> constructor;
        private final boolean complexMapKeySerialization;

        Adapter(TypeAdapter<K> keyAdapter, TypeAdapter<V> valueAdapter, ObjectConstructor<? extends Map<K, V>> constructor, boolean complexMapKeySerialization) {
            this.keyAdapter = keyAdapter;
            this.valueAdapter = valueAdapter;
            this.constructor = constructor;
            this.complexMapKeySerialization = complexMapKeySerialization;
        }

        @Override
        public Map<K, V> read(JsonReader in) throws IOException {
            // A JSON null becomes a null map, not an empty one.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            Map<K, V> map = constructor.construct();
            // This is the form write produces for complex keys: each element is a two-item array,
            // e.g. [[[1,2],"a"]] reads key [1,2] with value "a".
            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray();
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    // Duplicates are detected from put's return value, so a key counts as repeated
                    // only if its earlier value was non-null.
                    if (map.put(key, value) != null) throw new JsonSyntaxException("duplicate key: " + key);
                    in.endArray();
                }
                in.endArray();
                return map;
            }
            in.beginObject();
            while (in.hasNext()) {
                // JSON object names are always strings, so the name is wrapped as a JsonPrimitive
                // and converted back through the key adapter; e.g. the name "42" becomes Integer
                // 42 for an Integer key.
                K key = keyAdapter.fromJsonTree(new JsonPrimitive(in.nextName()));
                V value = valueAdapter.read(in);
                if (map.put(key, value) != null) throw new JsonSyntaxException("duplicate key: " + key);
            }
            in.endObject();
            return map;
        }

        @Override
        public void write(JsonWriter out, Map<K, V> map) throws IOException {
            if (map == null) {
                out.nullValue();
                return;
            }
            // Stays false unless complex key serialization is on and at least one key's tree is an
            // array or object; every key is converted, even after one has matched.
            boolean complexKeys = false;
            if (complexMapKeySerialization) {
                for (K k : map.keySet()) {
                    JsonElement element = keyAdapter.toJsonTree(k);
                    complexKeys |= element.isJsonArray() || element.isJsonObject();
                }
            }
            if (complexKeys) {
                out.beginArray();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.beginArray();
                    keyAdapter.write(out, entry.getKey());
                    valueAdapter.write(out, entry.getValue());
                    out.endArray();
                }
                out.endArray();
                return;
            }
            out.beginObject();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                JsonElement key = keyAdapter.toJsonTree(entry.getKey());
                // A primitive key uses its string form (42 gives "42"). A non-primitive key,
                // possible when the complex option is off, is written as its JSON text, and a null
                // key as "null".
                out.name(key.isJsonPrimitive() ? key.getAsString() : key.toString());
                valueAdapter.write(out, entry.getValue());
            }
            out.endObject();
        }
    }
}
