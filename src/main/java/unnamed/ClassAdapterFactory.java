/*
 * Answers an adapter lookup with its single adapter when the requested raw type is the given
 * class, and with null for any other type.
 */
package unnamed;

import com.google.gson.TypeAdapter;

/** Gives one adapter to exactly one class. */
public final class ClassAdapterFactory implements TypeAdapterFactory {
    private final Class<?> type;
    private final TypeAdapter<?> adapter;

    public ClassAdapterFactory(Class<?> type, TypeAdapter<?> adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> token) {
        // This is an identity check: subclasses get null, while every parameterized form of this
        // raw class gets the adapter.
        return token.rawType == type ? (TypeAdapter<T>) adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
