/*
 * Routes Gson-style reading and writing through a registered serializer, deserializer or both.
 * SingleTypeAdapterFactory holds one object that may implement either interface and, when a
 * requested type token matches, builds a ReflectiveTypeAdapter for that token. The adapter
 * converts between the stream and a JsonElement tree with JsonElementAdapters and calls the user's
 * serializer or deserializer on that tree. When one direction has no handler, it asks the
 * converter for a delegate adapter, passing its factory, and keeps the delegate for later calls.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonIOException;

import com.google.gson.JsonSyntaxException;

import com.google.gson.stream.MalformedJsonException;

import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonReader;

import com.google.gson.TypeAdapter;

import java.io.EOFException;
import java.io.IOException;
import java.util.Objects;

/**
 * Adapts a type through its JSON serializer and deserializer, falling back to a delegate adapter
 * for a missing direction.
 */
public final class ReflectiveTypeAdapter<T> extends TypeAdapter<T> {

    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    public final JsonConverter gson;
    public final ItemListBase<T> typeToken;
    public final TypeAdapterFactory factory;
    /**
     * Stays null until a read or write finds its own handler missing, and is then reused for every
     * later call in either direction.
     */
    public TypeAdapter<T> delegate;
    public final SerializationContext contextHelper = new SerializationContext();

    public ReflectiveTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, JsonConverter gson, ItemListBase<T>
            typeToken, TypeAdapterFactory factory) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
    }

    @Override public T read(JsonReader in) throws IOException {
        // With no deserializer, reading is handed entirely to the delegate.
        if (deserializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = gson.getDelegateAdapter(factory, typeToken);
                this.delegate = delegate;
            }
            return delegate.read(in);
        }
        JsonElement value;
        // The flag separates an empty document from a truncated one. An EOF from peek means there
        // was no token at all, so null is returned, while an EOF after a first token, such as
        // input that is only "{", becomes JsonSyntaxException.
        boolean isEmpty = true;
        try {
            in.peek();
            isEmpty = false;
            value = JsonElementAdapters.INSTANCE.read(in);
        } catch (EOFException e) {
            // end of input before any token means an empty document
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            value = EmptyBehavior.INSTANCE;
        } catch (MalformedJsonException bk) {
            throw new JsonSyntaxException(bk);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        Objects.requireNonNull(value);
        // The EmptyBehavior marker stands for the empty document and is turned into a null result
        // without calling the deserializer.
        if (value instanceof EmptyBehavior) {
            return null;
        }
        // The deserializer receives the parsed tree, the token's type and the shared context.
        return deserializer.deserialize(value, typeToken.type, contextHelper);
    }

    @Override public void write(JsonWriter out, T value) throws IOException {
        // With no serializer, writing is handed entirely to the delegate, which also handles null
        // values.
        if (serializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = gson.getDelegateAdapter(factory, typeToken);
                this.delegate = delegate;
            }
            delegate.write(out, value);
            return;
        }
        // A null value is written as JSON null without calling the serializer.
        if (value == null) {
            out.nullValue();
            return;
        }
        JsonElement tree = serializer.serialize(value, typeToken.type, contextHelper);
        JsonElementAdapters.INSTANCE.write(out, tree);
    }

    /**
     * A single instance per adapter is passed to both the serializer and the deserializer; this
     * class declares no members of its own.
     */
    public final class SerializationContext implements JsonSerializationContext, JsonDeserializationContext {

        public SerializationContext() {}
    }

    public static final class SingleTypeAdapterFactory implements TypeAdapterFactory {
        public final ItemListBase<?> typeToken;
        public final boolean matchSubtypes;
        public final Class<?> rawType;
        public final JsonDeserializer<?> deserializer;
        public final JsonSerializer<?> serializer;

        public SingleTypeAdapterFactory(Object typeAdapter, ItemListBase<?> typeToken, boolean matchSubtypes, Class<?> rawType) {
            // The adapter object may implement one or both interfaces, and the check requires at
            // least one of them.
            this.serializer = typeAdapter instanceof JsonSerializer ? (JsonSerializer<?>) typeAdapter : null;
            this.deserializer = typeAdapter instanceof JsonDeserializer ? (JsonDeserializer<?>) typeAdapter : null;
            Checks.checkArgument(this.serializer != null || this.deserializer != null);
            this.typeToken = typeToken;
            this.matchSubtypes = matchSubtypes;
            // the raw type argument is stored for lookups without a type token
            this.rawType = rawType;
        }

        @Override public <T> TypeAdapter<T> create(JsonConverter gson, ItemListBase<T> jsonTypeAdapter) {
            ItemListBase<?> exactType = this.typeToken;
            boolean matches = true;
            if (exactType != null) {
                // With a token, the requested token must equal it, or, when matchSubtypes is set,
                // the token's type must be the very object that is the requested raw type. Without
                // a token, rawType must be assignable from the requested raw type, so a rawType of
                // Number accepts a request for Integer.
                matches = exactType.equals(jsonTypeAdapter) || ((this.matchSubtypes) && (this.typeToken.type == jsonTypeAdapter.rawType));
            } else if (!this.rawType.isAssignableFrom(jsonTypeAdapter.rawType)) {
                matches = false;
            }
            if (matches) {
                // Either handler may be null here, and the adapter then uses a delegate for that
                // direction.
                return new ReflectiveTypeAdapter<T>((JsonSerializer<T>) serializer, (JsonDeserializer<T>) deserializer, gson, jsonTypeAdapter, this);
            }
            // Null tells JsonConverter this factory does not handle the requested type.
            return null;
        }
    }
}
