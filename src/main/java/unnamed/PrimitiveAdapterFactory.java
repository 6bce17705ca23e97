package unnamed;

import com.google.gson.TypeAdapter;

/** Gives one adapter to a primitive class and its boxed class. */
public final class PrimitiveAdapterFactory implements TypeAdapterFactory {
    private final Class<?> unboxed;
    private final Class<?> boxed;
    private final TypeAdapter<?> adapter;

    public PrimitiveAdapterFactory(Class<?> unboxed, Class<?> boxed, TypeAdapter<?> adapter) {
        this.unboxed = unboxed;
        this.boxed = boxed;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> token) {
        return token.rawType == unboxed || token.rawType == boxed ? (TypeAdapter<T>) adapter : null;
    }
}
