/*
 * create returns an Adapter built from an ObjectConstructor for the type and a map from JSON name
 * to field, filled by boundFields as it walks from the class up through its superclasses to
 * Object. Reading constructs an instance, then looks up each JSON name in the map and lets that
 * field's adapter read the value; names with no field, or with a field that is not read, are
 * skipped. Writing goes through the map in insertion order, so a class's own fields come before
 * its superclass's. Alternate names share the primary field's adapter but are read-only, so each
 * field is written once, under its primary name.
 */
package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain classes as JSON objects, field by field: a field's JSON name is its @JsonName (its
 * alternates are accepted when reading) or the naming strategy's name; static and transient
 * fields are left out, as are fields of classes the excluder skips.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final ClassExclusionFactory excluder;
    private final JsonAdapterFactory jsonAdapterFactory;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy,
                                        ClassExclusionFactory excluder, JsonAdapterFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    @Override
    public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
        Class<? super T> raw = type.rawType;
        // Every class and interface is assignable to Object, so only primitive types such as int
        // get null here.
        if (!Object.class.isAssignableFrom(raw)) return null;
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new Adapter<>(constructor, boundFields(converter, type, raw));
    }

    private Map<String, BoundField> boundFields(JsonConverter converter, ItemListBase<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        // An interface has no instance fields to bind, so its map stays empty and its values are
        // written as {}.
        if (raw.isInterface()) return result;
        Type declaredType = type.type;
        while (raw != Object.class) {
            for (Field field : raw.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Synthetic fields include an inner class's hidden reference to its outer
                // instance.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                boolean serialize = !excluder.isExcludedByStrategies(field.getType(), true);
                boolean deserialize = !excluder.isExcludedByStrategies(field.getType(), false);
                // A field stays in the map if the excluder allows either direction; the two flags
                // then decide whether reading, writing or both use it.
                if (!serialize && !deserialize) continue;
                field.setAccessible(true);
                // A generic field is resolved against the declared type, so in Box<T> read as
                // Box<String> a field declared T gets the type String.
                Type fieldType = $Gson$Types.resolve(type.type, raw, field.getGenericType());
                JsonName name = field.getAnnotation(JsonName.class);
                String primary = name != null ? name.value() : fieldNamingPolicy.translateName(field);
                BoundField bound = new BoundField(converter, field, primary, new ItemListBase<>(fieldType), serialize, deserialize);
                // One map serves the whole class hierarchy, so a subclass field and a superclass
                // field that both map to "id" also throw.
                if (result.put(primary, bound) != null) {
                    throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + primary);
                }
                if (name != null) {
                    // An alternate that is already a key is not added. If a later field's primary
                    // name equals an alternate already in the map, the put above returns that
                    // alias and throws.
                    for (String alternate : name.alternate()) result.putIfAbsent(alternate, bound.alias());
                }
            }
            // The superclass is resolved against the current type, so for IntBox extends
            // Box<Integer>, the T fields in Box resolve to Integer.
            type = new ItemListBase<>($Gson$Types.resolve(type.type, raw, raw.getGenericSuperclass()));
            raw = type.rawType;
        }
        return result;
    }

    private final class BoundField {
        final String name;
        final Field field;
        final boolean serialized;
        final boolean deserialized;
        final boolean primitive;
        final TypeAdapter<Object> adapter;
        final JsonConverter converter;

        @SuppressWarnings("unchecked")
        BoundField(JsonConverter converter, Field field, String name, ItemListBase<?> fieldType, boolean serialized, boolean deserialized) {
            this.converter = converter;
            this.field = field;
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
            // This flag lets read leave a primitive field unchanged when the JSON value is null.
            this.primitive = fieldType.rawType.isPrimitive();
            JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
            TypeAdapter<?> chosen = annotation != null
                    ? jsonAdapterFactory.createAdapter(constructorConstructor, converter, fieldType, annotation) : null;
            // If the @JsonAdapter factory gives null, the field falls back to the converter's
            // adapter for its resolved type.
            this.adapter = (TypeAdapter<Object>) (chosen != null ? chosen : converter.getAdapter(fieldType));
        }

        private BoundField(BoundField of) {
            this.converter = of.converter;
            this.field = of.field;
            this.name = of.name;
            // An alias never serializes, so Adapter.write skips it and the field is not written a
            // second time under its alternate name.
            this.serialized = false;
            this.deserialized = of.deserialized;
            this.primitive = of.primitive;
            this.adapter = of.adapter;
        }

        /** The same field under an alternate name: read only. */
        BoundField alias() {
            return new BoundField(this);
        }

        @SuppressWarnings("unchecked")
        void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
            Object fieldValue = field.get(value);
            TypeAdapter<Object> writeAdapter = adapter;
            // A field declared as Object is written by its value's runtime class.
            if (fieldValue != null && adapter instanceof ObjectTypeAdapter) {
                // A null value keeps the field's own adapter.
                writeAdapter = (TypeAdapter<Object>) converter.getAdapter(ItemListBase.get(fieldValue.getClass()));
            }
            writeAdapter.write(writer, fieldValue);
        }

        void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
            Object fieldValue = adapter.read(reader);
            // A JSON null for an int field keeps whatever value the constructor gave it, for
            // example 0, because field.set with null would fail for a primitive.
            if (fieldValue != null || !primitive) field.set(value, fieldValue);
        }
    }

    private static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // The instance is built before the object is read, so a field missing from the JSON
            // keeps its constructed value. If a name repeats in the JSON, the later value
            // overwrites the earlier one.
            T instance = constructor.construct();
            try {
                in.beginObject();
                while (in.hasNext()) {
                    BoundField field = boundFields.get(in.nextName());
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        field.read(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                // Reader state errors, such as a string where an object was expected, reach the
                // caller as JsonSyntaxException. Fields were made accessible in boundFields, so an
                // access failure is treated as impossible.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            try {
                for (BoundField field : boundFields.values()) {
                    if (!field.serialized) continue;
                    // The name is written before the value, so whether a null field appears as
                    // "name": null is decided by the writer's serializeNulls setting.
                    out.name(field.name);
                    field.write(out, value);
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }
}
