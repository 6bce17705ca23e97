/*
 * Builds a Gson TypeAdapter for a type whose raw class carries @JsonAdapter. create returns null
 * when that annotation is absent. Otherwise createAdapter makes an instance of the class the
 * annotation names, through the ConstructorConstructor. It then turns that instance into an
 * adapter according to the interface it implements, and wraps the result for null handling when
 * nullSafe is set.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;

import com.google.gson.TypeAdapter;

/**
 * Creates type adapters from the {@link JsonAdapter} annotation on a type's raw class.
 */
public final class JsonAdapterFactory implements TypeAdapterFactory {
    
    public final ConstructorConstructor gson;

    public JsonAdapterFactory(ConstructorConstructor adapterFactory) {
        this.gson = adapterFactory;
    }

    @Override @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
        // Only the raw class is checked. Returning null lets JsonConverter fall through to other factories.
        JsonAdapter annotation = type.rawType.getAnnotation(JsonAdapter.class);
        return annotation == null ? null : (TypeAdapter<T>) createAdapter(gson, converter, type, annotation);
    }

    public TypeAdapter<?> createAdapter(ConstructorConstructor constructorConstructor, JsonConverter converter, ItemListBase<?> type, JsonAdapter annotation) {
        // The annotation names a class, not an instance, so each call constructs a fresh instance.
        Object instance = constructorConstructor.get(new ItemListBase(annotation.value())).construct();
        TypeAdapter<?> typeAdapter;
        // The checks run in this order, so an instance that is both a TypeAdapter and a
        // TypeAdapterFactory is used directly as the adapter.
        if (instance instanceof TypeAdapter) {
            typeAdapter = (TypeAdapter<?>) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            // A factory may return null for this type; that null is returned unchanged and skips
            // the null-safe wrap below.
            typeAdapter = ((TypeAdapterFactory) instance).create(converter, type);
        } else if (instance instanceof JsonSerializer || instance instanceof JsonDeserializer) {
            // A class that implements only one of the two interfaces passes null for the other one
            // to ReflectiveTypeAdapter.
            JsonSerializer<?> serializer = (instance instanceof JsonSerializer)
                    ? (JsonSerializer<?>) instance
                    : null;
            JsonDeserializer<?> deserializer = (instance instanceof JsonDeserializer)
                    ? (JsonDeserializer<?>) instance
                    : null;
            typeAdapter = new ReflectiveTypeAdapter(serializer, deserializer, converter, type, null);
        } else {
            throw new IllegalArgumentException("Invalid attempt to bind an instance of "
                    + instance.getClass().getName() + " as a @JsonAdapter for " + type.toString() + "."
                    + " @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory,"
                    + " JsonSerializer or JsonDeserializer.");
        }
        if (typeAdapter != null && annotation.nullSafe()) {
            typeAdapter = new NullSafeAdapter(typeAdapter);
        }
        return typeAdapter;
    }
}
