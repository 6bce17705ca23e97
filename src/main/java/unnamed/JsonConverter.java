/*
 * Gson-style JSON converter. The constructor builds a fixed, ordered list of TypeAdapterFactory
 * objects, and getAdapter asks them in turn for the first adapter that handles a type, then caches
 * it for all threads. Reads and writes get their adapter through getAdapter, switch the reader or
 * writer to lenient mode and this converter's settings for the call, and then restore the caller's
 * settings. A per-thread map of in-progress lookups lets recursive types resolve through
 * DelegatingAdapter placeholders. getDelegateAdapter lets a factory reach the factories listed
 * after it.
 */
package unnamed;

import com.google.gson.FieldNamingStrategy;

import com.google.gson.InstanceCreator;

import com.google.gson.LongSerializationPolicy;

import com.google.gson.JsonElement;

import com.google.gson.JsonIOException;

import com.google.gson.JsonSyntaxException;

import com.google.gson.stream.MalformedJsonException;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonReader;

import com.google.gson.TypeAdapter;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class JsonConverter {
    public static final ItemListBase<?> OBJECT_TYPE = new ItemListBase<>(Object.class);
    /**
     * Per-thread map from a type being resolved to its placeholder. It exists only for the
     * duration of the outermost getAdapter call on that thread.
     */
    public final ThreadLocal<Map<ItemListBase<?>, DelegatingAdapter<?>>> callCache = new ThreadLocal<>();
    public final boolean complexMapKeySerialization;
    public final ClassExclusionFactory excluder;
    public final String datePattern;
    public final int dateStyle;
    public final boolean generateNonExecutableJson;
    public final boolean htmlSafe;
    public final List<TypeAdapterFactory> builderFactories;
    public final ConstructorConstructor instanceCreators;
    public final boolean lenient;
    public final LongSerializationPolicy longSerializationPolicy;
    public final List<TypeAdapterFactory> hierarchyFactories;
    public final List<TypeAdapterFactory> factories;
    public final FieldNamingStrategy fieldNamingPolicy;
    public final JsonAdapterFactory jsonAdapterFactory;
    public final Map<Type, InstanceCreator<?>> instanceCreatorMap;
    public final boolean serializeNulls;
    public final boolean serializeSpecialFloatingPointValues;
    public final int timeStyle;
    /**
     * Finished adapters shared by all threads, keyed by type token. It is a ConcurrentHashMap, so
     * cache reads take no lock.
     */
    public final Map<ItemListBase<?>, TypeAdapter<?>> typeAdapterCache = new ConcurrentHashMap<>();
    public final boolean prettyPrinting;

    /**
     * Factory order matters because getAdapter takes the first non-null result. JSON tree and
     * Object types come first, then the excluder, then the caller's extraFactories, which
     * therefore win over every built-in adapter after them. The reflective factory comes last as
     * the catch-all for ordinary classes. builderFactories and hierarchyFactories are only stored,
     * not added to the list.
     */
    public JsonConverter(ClassExclusionFactory excluder, FieldNamingStrategy fieldNamingPolicy,
            Map<Type, InstanceCreator<?>> instanceCreatorMap, boolean serializeNulls, boolean complexMapKeySerialization,
            boolean generateNonExecutableJson, boolean htmlSafe, boolean prettyPrinting, boolean lenient,
            boolean serializeSpecialFloatingPointValues, LongSerializationPolicy longSerializationPolicy,
            String datePattern, int dateStyle, int timeStyle, List<TypeAdapterFactory> builderFactories,
            List<TypeAdapterFactory> hierarchyFactories, List<TypeAdapterFactory> extraFactories) {
        this.excluder = excluder;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.instanceCreatorMap = instanceCreatorMap;
        this.instanceCreators = new ConstructorConstructor(instanceCreatorMap);
        this.serializeNulls = serializeNulls;
        this.complexMapKeySerialization = complexMapKeySerialization;
        this.generateNonExecutableJson = generateNonExecutableJson;
        this.htmlSafe = htmlSafe;
        this.prettyPrinting = prettyPrinting;
        this.lenient = lenient;
        this.serializeSpecialFloatingPointValues = serializeSpecialFloatingPointValues;
        this.longSerializationPolicy = longSerializationPolicy;
        this.datePattern = datePattern;
        this.dateStyle = dateStyle;
        this.timeStyle = timeStyle;
        this.builderFactories = builderFactories;
        this.hierarchyFactories = hierarchyFactories;
        ArrayList arrayList = new ArrayList();
        arrayList.add(TypeAdapters.JSON_ELEMENT_FACTORY);
        arrayList.add(ObjectTypeAdapter.FACTORY);
        arrayList.add(excluder);
        arrayList.addAll(extraFactories);
        arrayList.add(TypeAdapters.STRING_FACTORY);
        arrayList.add(TypeAdapters.INTEGER_FACTORY);
        arrayList.add(TypeAdapters.BOOLEAN_FACTORY);
        arrayList.add(TypeAdapters.BYTE_FACTORY);
        arrayList.add(TypeAdapters.SHORT_FACTORY);
        // The chosen long adapter is reused by the AtomicLong and AtomicLongArray adapters below,
        // so they follow the same LongSerializationPolicy as plain longs.
        TypeAdapter<Number> longAdapter = longSerializationPolicy == LongSerializationPolicy.DEFAULT ? TypeAdapters.LONG : new PolicyLongAdapter();
        Class cls = Long.TYPE;
        arrayList.add(new SingleTypeAdapterFactory2(cls, Long.class, longAdapter));
        Class cls2 = Double.TYPE;
        // When special values are not allowed, double and float use adapters bound to this
        // converter instead of the built-in ones.
        TypeAdapter doubleAdapter = serializeSpecialFloatingPointValues ? TypeAdapters.DOUBLE : new DoubleAdapter(this);
        arrayList.add(new SingleTypeAdapterFactory2(cls2, Double.class, doubleAdapter));
        Class cls3 = Float.TYPE;
        TypeAdapter floatAdapter = serializeSpecialFloatingPointValues ? TypeAdapters.FLOAT : new FloatAdapter(this);
        arrayList.add(new SingleTypeAdapterFactory2(cls3, Float.class, floatAdapter));
        arrayList.add(TypeAdapters.NUMBER_FACTORY);
        arrayList.add(TypeAdapters.ATOMIC_INTEGER_FACTORY);
        arrayList.add(TypeAdapters.ATOMIC_BOOLEAN_FACTORY);
        arrayList.add(new ClassAdapterFactory(AtomicLong.class, new NullSafeAdapter(new AtomicLongAdapter(longAdapter))));
        arrayList.add(new ClassAdapterFactory(AtomicLongArray.class, new NullSafeAdapter(new AtomicLongArrayAdapter(longAdapter))));
        arrayList.add(TypeAdapters.ATOMIC_INTEGER_ARRAY_FACTORY);
        arrayList.add(TypeAdapters.CHARACTER_FACTORY);
        arrayList.add(TypeAdapters.STRING_BUILDER_FACTORY);
        arrayList.add(TypeAdapters.STRING_BUFFER_FACTORY);
        arrayList.add(new ClassAdapterFactory(BigDecimal.class, TypeAdapters.BIG_DECIMAL));
        arrayList.add(new ClassAdapterFactory(BigInteger.class, TypeAdapters.BIG_INTEGER));
        arrayList.add(TypeAdapters.URL_FACTORY);
        arrayList.add(TypeAdapters.URI_FACTORY);
        arrayList.add(TypeAdapters.UUID_FACTORY);
        arrayList.add(TypeAdapters.CURRENCY_FACTORY);
        arrayList.add(TypeAdapters.LOCALE_FACTORY);
        arrayList.add(TypeAdapters.INET_ADDRESS_FACTORY);
        arrayList.add(TypeAdapters.BIT_SET_FACTORY);
        arrayList.add(DateTypeAdapter.FACTORY);
        arrayList.add(TypeAdapters.CALENDAR_FACTORY);
        arrayList.add(TimeTypeAdapter.FACTORY);
        arrayList.add(SqlDateTypeAdapter.FACTORY);
        arrayList.add(TypeAdapters.TIMESTAMP_FACTORY);
        arrayList.add(ArrayTypeAdapter.FACTORY);
        arrayList.add(TypeAdapters.CLASS_FACTORY);
        arrayList.add(new CollectionTypeAdapterFactory(this.instanceCreators));
        arrayList.add(new MapTypeAdapterFactory(this.instanceCreators, complexMapKeySerialization));
        // Kept in a field because getDelegateAdapter falls back to it as the skip point, and the
        // reflective factory is handed it.
        JsonAdapterFactory adapterFactory = new JsonAdapterFactory(this.instanceCreators);
        this.jsonAdapterFactory = adapterFactory;
        arrayList.add(adapterFactory);
        arrayList.add(TypeAdapters.ENUM_FACTORY);
        arrayList.add(new ReflectiveTypeAdapterFactory(this.instanceCreators, fieldNamingPolicy, excluder, this.jsonAdapterFactory));
        this.factories = Collections.unmodifiableList(arrayList);
    }

    /**
     * Rejects NaN and both infinities with IllegalArgumentException naming the value. For example,
     * 1.0/0 produces a message starting "Infinity is not a valid double value". Finite values,
     * including -0.0, pass.
     */
    public static void checkValidDouble(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            StringBuilder sb = new StringBuilder();
            sb.append(d);
            sb.append(" is not a valid double value as per JSON specification. To override this");
            sb.append(" behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method.");
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public <T> T readFrom(JsonReader jsonReader, Type type) throws JsonIOException, JsonSyntaxException {
        boolean oldLenient = jsonReader.isLenient();
        // isEmpty stays true only when peek hits end of input before any token, which marks an
        // empty document.
        boolean isEmpty = true;
        // Lenient parsing is forced for this read whatever the reader's setting. The finally block
        // restores the caller's value even when reading fails.
        jsonReader.setLenient(true);

        try {
            jsonReader.peek();
            isEmpty = false;

            return (T) getAdapter(new ItemListBase<>(type)).read(jsonReader);
        } catch (EOFException e) {
            // an empty document reads as null
            if (!isEmpty) {
                // End of input after a token was peeked means the input was cut short, as in [1,
                // so it is reported as a syntax error rather than null.
                throw new JsonSyntaxException(e);
            }
            return null;
        } catch (IllegalStateException e2) {
            // An IllegalStateException, such as a token of the wrong kind, and any other
            // IOException are both reported as JsonSyntaxException.
            throw new JsonSyntaxException(e2);
        } catch (IOException e3) {
            throw new JsonSyntaxException(e3);
        } catch (AssertionError e4) {
            // The error is rethrown as a new AssertionError whose message carries the original
            // text and whose cause is the original.
            AssertionError assertionError = new AssertionError("AssertionError (GSON 2.8.6): " + e4.getMessage());
            assertionError.initCause(e4);
            throw assertionError;
        } finally {
            jsonReader.setLenient(oldLenient);
        }
    }

    public <T> T readFromReader(Reader reader, Type type) throws JsonIOException, JsonSyntaxException {
        JsonReader jsonReader = new JsonReader(reader);
        // The reader starts with the configured leniency. readFrom forces lenient mode during the
        // read and then restores this value, which governs the trailing-content check below.
        jsonReader.setLenient(this.lenient);

        T t = (T) readFrom(jsonReader, type);
        // The end-of-document check runs only for a non-null result, so input that reads as null
        // is not checked for extra text. For "1 2" read as an int, the leftover 2 raises "JSON
        // document was not fully consumed."
        if (t != null) {
            try {
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                // A malformed trailing token surfaces as a syntax error; any other I/O failure
                // becomes JsonIOException.
                throw new JsonSyntaxException(e);
            } catch (IOException e2) {
                throw new JsonIOException(e2);
            }
        }

        return t;
    }

    public <T> T fromJson(String str, Type type) throws JsonSyntaxException {
        return (T) readFromReader(new StringReader(str), type);
    }

    public <T> TypeAdapter<T> getAdapter(ItemListBase<T> typeToken) {
        // Fast path: a finished adapter, cached by any thread, is returned without touching the
        // per-thread map.
        TypeAdapter<T> typeAdapter = (TypeAdapter) this.typeAdapterCache.get(typeToken);
        if (typeAdapter != null) {
            return typeAdapter;
        }
        Map map = this.callCache.get();
        // Only the outermost call on a thread creates the map, and only that call removes it.
        // Nested lookups made by factories therefore share one map.
        boolean requiresCleanup = map == null;
        if (requiresCleanup) {
            map = new HashMap();
            this.callCache.set(map);
        }

        // a pending adapter for this type means a recursive lookup
        DelegatingAdapter<?> delegatingAdapter = (DelegatingAdapter) map.get(typeToken);
        // Example: for class Node { Node next; }, resolving Node makes the reflective factory ask
        // for Node again for the field, and that inner call gets this placeholder. The placeholder
        // forwards to the real adapter once the outer call fills in its delegate.
        if (delegatingAdapter != null) {
            return (TypeAdapter<T>) delegatingAdapter;
        }

        try {
            DelegatingAdapter<T> call = new DelegatingAdapter<>();
            map.put(typeToken, call);

            for (TypeAdapterFactory factory : this.factories) {
                TypeAdapter<T> adapter = factory.create(this, typeToken);
                if (adapter != null) {
                    if (call.delegate != null) {
                        throw new AssertionError();
                    }

                    call.delegate = adapter;

                    // Only the real adapter is cached, never the placeholder.
                    this.typeAdapterCache.put(typeToken, adapter);
                    return adapter;
                }
            }

            throw new IllegalArgumentException("GSON (2.8.6) cannot handle " + typeToken);
        } finally {
            // This runs on success and failure alike. The token leaves the in-progress map, so a
            // failed type is retried from scratch next time instead of handing out an unfilled
            // placeholder, whose read and write throw IllegalStateException.
            map.remove(typeToken);
            if (requiresCleanup) {
                this.callCache.remove();
            }
        }
    }

    /**
     * Returns the first adapter from the factories listed after skipPast, so a factory can wrap
     * the next adapter in line without getting its own back. Results are not cached. A skipPast
     * not in the list is treated as jsonAdapterFactory.
     */
    public <T> TypeAdapter<T> getDelegateAdapter(TypeAdapterFactory skipPast, ItemListBase<T> typeToken) {
        if (!this.factories.contains(skipPast)) {
            skipPast = this.jsonAdapterFactory;
        }

        boolean skipPastFound = false;
        for (TypeAdapterFactory factory : this.factories) {
            if (!skipPastFound) {
                if (factory == skipPast) {
                    skipPastFound = true;
                }
            } else {
                // Factories up to and including skipPast are passed over. For example, with the
                // excluder as skipPast, the search begins at the first extra factory, or at
                // STRING_FACTORY when there are none.
                TypeAdapter<T> candidate = factory.create(this, typeToken);
                if (candidate != null) {
                    return candidate;
                }
            }
        }

        throw new IllegalArgumentException("GSON cannot serialize " + typeToken);
    }

    public JsonWriter newJsonWriter(Writer writer) throws IOException {
        if (this.generateNonExecutableJson) {
            writer.write("");
        }

        JsonWriter jsonWriter = new JsonWriter(writer);
        if (this.prettyPrinting) {
            jsonWriter.setIndent("  ");
            // setIndent also sets the ": " separator.
        }

        jsonWriter.setSerializeNulls(this.serializeNulls);
        return jsonWriter;
    }

    public String toJson(Object obj) {
        // Null has no runtime class to pick an adapter from, so the EmptyBehavior.INSTANCE element
        // is written through the JsonElement overload instead.
        if (obj == null) {
            EmptyBehavior jsonNull = EmptyBehavior.INSTANCE;

            StringWriter stringWriter = new StringWriter();
            try {
                toJson(jsonNull, newJsonWriter(stringWriter));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            return stringWriter.toString();
        }

        // The adapter is chosen from the runtime class, so the value's generic type arguments are
        // not known. Callers who need them pass a Type to the two-argument overload.
        return toJson(obj, obj.getClass());
    }

    public String toJson(Object obj, Type type) {
        StringWriter stringWriter = new StringWriter();
        try {
            writeTo(obj, type, newJsonWriter(stringWriter));
            return stringWriter.toString();
        } catch (IOException e2) {
            throw new JsonIOException(e2);
        }
    }

    public void toJson(JsonElement jsonElement, JsonWriter jsonWriter) throws JsonIOException {
        // The writer's leniency, HTML escaping and null handling are saved, then overridden with
        // this converter's values, with leniency forced on. They are restored in finally, so the
        // caller's writer is unchanged afterwards even when writing throws.
        boolean lenient = jsonWriter.isLenient();
        jsonWriter.setLenient(true);
        boolean htmlSafe = jsonWriter.isHtmlSafe();
        jsonWriter.setHtmlSafe(this.htmlSafe);
        boolean serializeNulls = jsonWriter.getSerializeNulls();
        jsonWriter.setSerializeNulls(this.serializeNulls);

        try {
            TypeAdapters.JSON_ELEMENT.write(jsonWriter, jsonElement);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (AssertionError e2) {
            AssertionError assertionError = new AssertionError("AssertionError (GSON 2.8.6): " + e2.getMessage());
            assertionError.initCause(e2);
            throw assertionError;
        } finally {
            jsonWriter.setLenient(lenient);
            jsonWriter.setHtmlSafe(htmlSafe);
            jsonWriter.setSerializeNulls(serializeNulls);
        }
    }

    public void writeTo(Object obj, Type type, JsonWriter jsonWriter) throws JsonIOException {
        // The adapter is resolved before any writer setting changes, so a type that no factory
        // handles throws IllegalArgumentException with the writer untouched.
        TypeAdapter adapter = getAdapter(new ItemListBase<>(type));
        boolean lenient = jsonWriter.isLenient();
        jsonWriter.setLenient(true);
        boolean htmlSafe = jsonWriter.isHtmlSafe();
        jsonWriter.setHtmlSafe(this.htmlSafe);
        boolean serializeNulls = jsonWriter.getSerializeNulls();
        jsonWriter.setSerializeNulls(this.serializeNulls);

        try {
            adapter.write(jsonWriter, obj);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (AssertionError e2) {
            AssertionError assertionError = new AssertionError("AssertionError (GSON 2.8.6): " + e2.getMessage());
            assertionError.initCause(e2);
            throw assertionError;
        } finally {
            jsonWriter.setLenient(lenient);
            jsonWriter.setHtmlSafe(htmlSafe);
            jsonWriter.setSerializeNulls(serializeNulls);
        }
    }

    @Override
    public String toString() {
        return "{serializeNulls:" + this.serializeNulls + ",factories:" + this.factories + ",instanceCreators:" + this.instanceCreators + "}";
    }

    // Stands in for an adapter that is still being created, so recursive types resolve.
    public static class DelegatingAdapter<T> extends TypeAdapter<T> {
        /**
         * Null until getAdapter stores the real adapter. A read or write before then throws
         * IllegalStateException.
         */
        public TypeAdapter<T> delegate;

        @Override
        public T read(JsonReader jsonReader) throws IOException {
            if (this.delegate != null) {
                return this.delegate.read(jsonReader);
            }
            throw new IllegalStateException();
        }

        @Override
        public void write(JsonWriter jsonWriter, T t) throws IOException {
            if (this.delegate != null) {
                this.delegate.write(jsonWriter, t);
            } else {
                throw new IllegalStateException();
            }
        }
    }
}
