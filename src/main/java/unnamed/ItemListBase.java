/*
 * A subclass fixes the type as its type argument, and the protected constructor reads it back by
 * reflection; the public constructor and get take it directly. Either way, the Type, its raw Class
 * from rawTypeOf and the Type's hash are computed once and kept in final fields. Equality and
 * hashing depend only on the Type, so tokens made by different routes for the same type match as
 * keys.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Type token: holds a full generic type. Subclasses name the type as their type argument; the
 * JSON adapters are looked up by it.
 */
public class ItemListBase<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hashCode;

    protected ItemListBase() {
        Type superclass = getClass().getGenericSuperclass();
        // Only a subclass whose direct superclass is parameterized passes. ItemListToken gives
        // List<? extends ItemRecord> with raw type List, while a class whose superclass is not
        // parameterized fails here.
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        this.rawType = rawTypeOf(type);
        this.hashCode = type.hashCode();
    }

    public ItemListBase(Type type) {
        if (type == null) {
            throw new NullPointerException("type");
        }
        this.type = type;
        this.rawType = rawTypeOf(type);
        this.hashCode = type.hashCode();
    }

    public static <T> ItemListBase<T> get(Class<T> type) {
        return new ItemListBase<>(type);
    }

    public static ItemListBase<?> get(Type type) {
        return new ItemListBase<>(type);
    }

    public final Type getType() {
        return type;
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    @SuppressWarnings("unchecked")
    static <T> Class<? super T> rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class<? super T>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<? super T>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            // An array of a generic type becomes the array class of its component's raw type, so
            // List<String>[] gives List[].
            Class<?> component = rawTypeOf(((GenericArrayType) type).getGenericComponentType());
            return (Class<? super T>) java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        if (type instanceof WildcardType) {
            // A wildcard takes its first upper bound, so ? extends ItemRecord gives ItemRecord.
            return rawTypeOf(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return (Class<? super T>) Object.class;
        }
        throw new IllegalArgumentException("Unexpected type " + type);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ItemListBase && type.equals(((ItemListBase<?>) other).type);
    }

    @Override
    public final int hashCode() {
        return hashCode;
    }

    @Override
    public final String toString() {
        return type.getTypeName();
    }
}
