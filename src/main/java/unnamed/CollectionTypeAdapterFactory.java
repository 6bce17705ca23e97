/*
 * Supplies the JSON converter with an adapter for any Collection type. create finds the element
 * type, then gets the element's own adapter from the converter and a constructor for the
 * collection. The inner Adapter reads a JSON array into a newly constructed collection, or writes
 * a collection back out element by element.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/** Collections as JSON arrays, made by the constructor of their type, elements through their own adapter. */
public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
        // A null result means this factory does not handle the type.
        if (!Collection.class.isAssignableFrom(type.rawType)) return null;
        // For a raw Collection with no type argument, the element type comes out as Object.
        Type elementType = $Gson$Types.getCollectionElementType(type.type, type.rawType);
        TypeAdapter<?> elementAdapter = converter.getAdapter(new ItemListBase<>(elementType));
        // Each read builds a new collection through this constructor, so the concrete class is
        // whatever constructorConstructor yields for the declared type.
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new Adapter(elementAdapter, constructor);
    }

    private static final class Adapter<E> extends TypeAdapter<Collection<E>> {
        private final TypeAdapter<E> elementAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        Adapter(TypeAdapter<E> elementAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
            this.elementAdapter = elementAdapter;
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            // A JSON null reads as null, not as an empty collection.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            Collection<E> collection = constructor.construct();
            // Elements are added in array order, so a List keeps the JSON order. Into a Set, add
            // rejects an element equal to one already present, so the first of them stays.
            in.beginArray();
            while (in.hasNext()) collection.add(elementAdapter.read(in));
            in.endArray();
            return collection;
        }

        @Override
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            // Mirrors read: a null collection is written as JSON null.
            if (collection == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (E element : collection) elementAdapter.write(out, element);
            out.endArray();
        }
    }
}
