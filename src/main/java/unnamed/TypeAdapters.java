package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Timestamp;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * The standard adapters of JsonConverter: the value adapters are Gson's own
 * (com.google.gson.internal.bind.TypeAdapters), the factories hand them out for the app's lookups.
 */
public final class TypeAdapters {
    private TypeAdapters() {
    }

    public static final TypeAdapter<Number> LONG = com.google.gson.internal.bind.TypeAdapters.LONG;
    public static final TypeAdapter<Number> FLOAT = com.google.gson.internal.bind.TypeAdapters.FLOAT;
    public static final TypeAdapter<Number> DOUBLE = com.google.gson.internal.bind.TypeAdapters.DOUBLE;
    public static final TypeAdapter<BigDecimal> BIG_DECIMAL = com.google.gson.internal.bind.TypeAdapters.BIG_DECIMAL;
    public static final TypeAdapter<BigInteger> BIG_INTEGER = com.google.gson.internal.bind.TypeAdapters.BIG_INTEGER;
    public static final TypeAdapter<JsonElement> JSON_ELEMENT = com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT;

    public static final TypeAdapterFactory STRING_FACTORY = exact(String.class, com.google.gson.internal.bind.TypeAdapters.STRING);
    public static final TypeAdapterFactory INTEGER_FACTORY = new SingleTypeAdapterFactory2(int.class, Integer.class, com.google.gson.internal.bind.TypeAdapters.INTEGER);
    public static final TypeAdapterFactory BOOLEAN_FACTORY = new SingleTypeAdapterFactory2(boolean.class, Boolean.class, com.google.gson.internal.bind.TypeAdapters.BOOLEAN);
    public static final TypeAdapterFactory BYTE_FACTORY = new SingleTypeAdapterFactory2(byte.class, Byte.class, com.google.gson.internal.bind.TypeAdapters.BYTE);
    public static final TypeAdapterFactory SHORT_FACTORY = new SingleTypeAdapterFactory2(short.class, Short.class, com.google.gson.internal.bind.TypeAdapters.SHORT);
    public static final TypeAdapterFactory CHARACTER_FACTORY = new SingleTypeAdapterFactory2(char.class, Character.class, com.google.gson.internal.bind.TypeAdapters.CHARACTER);
    public static final TypeAdapterFactory NUMBER_FACTORY = exact(Number.class, com.google.gson.internal.bind.TypeAdapters.NUMBER);
    public static final TypeAdapterFactory ATOMIC_INTEGER_FACTORY = exact(AtomicInteger.class, com.google.gson.internal.bind.TypeAdapters.ATOMIC_INTEGER);
    public static final TypeAdapterFactory ATOMIC_BOOLEAN_FACTORY = exact(AtomicBoolean.class, com.google.gson.internal.bind.TypeAdapters.ATOMIC_BOOLEAN);
    public static final TypeAdapterFactory ATOMIC_INTEGER_ARRAY_FACTORY = exact(AtomicIntegerArray.class, com.google.gson.internal.bind.TypeAdapters.ATOMIC_INTEGER_ARRAY);
    public static final TypeAdapterFactory STRING_BUILDER_FACTORY = exact(StringBuilder.class, com.google.gson.internal.bind.TypeAdapters.STRING_BUILDER);
    public static final TypeAdapterFactory STRING_BUFFER_FACTORY = exact(StringBuffer.class, com.google.gson.internal.bind.TypeAdapters.STRING_BUFFER);
    public static final TypeAdapterFactory URL_FACTORY = exact(URL.class, com.google.gson.internal.bind.TypeAdapters.URL);
    public static final TypeAdapterFactory URI_FACTORY = exact(URI.class, com.google.gson.internal.bind.TypeAdapters.URI);
    public static final TypeAdapterFactory UUID_FACTORY = exact(UUID.class, com.google.gson.internal.bind.TypeAdapters.UUID);
    public static final TypeAdapterFactory CURRENCY_FACTORY = exact(Currency.class, com.google.gson.internal.bind.TypeAdapters.CURRENCY);
    public static final TypeAdapterFactory LOCALE_FACTORY = exact(Locale.class, com.google.gson.internal.bind.TypeAdapters.LOCALE);
    public static final TypeAdapterFactory BIT_SET_FACTORY = exact(BitSet.class, com.google.gson.internal.bind.TypeAdapters.BIT_SET);
    public static final TypeAdapterFactory CLASS_FACTORY = exact(Class.class, com.google.gson.internal.bind.TypeAdapters.CLASS);
    public static final TypeAdapterFactory INET_ADDRESS_FACTORY = hierarchy(InetAddress.class, com.google.gson.internal.bind.TypeAdapters.INET_ADDRESS);
    public static final TypeAdapterFactory JSON_ELEMENT_FACTORY = hierarchy(JsonElement.class, com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT);
    public static final TypeAdapterFactory CALENDAR_FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
            return type.rawType == Calendar.class || type.rawType == GregorianCalendar.class ? (TypeAdapter<T>) com.google.gson.internal.bind.TypeAdapters.CALENDAR : null;
        }
    };

    /** java.sql.Timestamp through the converter's Date adapter. */
    public static final TypeAdapterFactory TIMESTAMP_FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
            if (type.rawType != Timestamp.class) return null;
            final TypeAdapter<Date> dates = converter.getAdapter(ItemListBase.get(Date.class));
            return (TypeAdapter<T>) new TypeAdapter<Timestamp>() {
                @Override
                public Timestamp read(JsonReader in) throws IOException {
                    Date date = dates.read(in);
                    return date == null ? null : new Timestamp(date.getTime());
                }

                @Override
                public void write(JsonWriter out, Timestamp value) throws IOException {
                    dates.write(out, value);
                }
            };
        }
    };

    /** Enums by constant name, or by the constant's @JsonName (and its alternates when reading). */
    public static final TypeAdapterFactory ENUM_FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
            Class<? super T> raw = type.rawType;
            if (!Enum.class.isAssignableFrom(raw) || raw == Enum.class) return null;
            if (!raw.isEnum()) raw = raw.getSuperclass();
            return (TypeAdapter<T>) new EnumAdapter(raw);
        }
    };

    private static <V> TypeAdapterFactory exact(final Class<V> cls, final TypeAdapter<V> adapter) {
        return new ClassAdapterFactory(cls, adapter);
    }

    private static <V> TypeAdapterFactory hierarchy(final Class<V> cls, final TypeAdapter<V> adapter) {
        return new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
                return cls.isAssignableFrom(type.rawType) ? (TypeAdapter<T>) adapter : null;
            }
        };
    }

    private static final class EnumAdapter<E extends Enum<E>> extends TypeAdapter<E> {
        private final Map<String, E> byName = new HashMap<>();
        private final Map<E, String> names = new HashMap<>();

        EnumAdapter(Class<E> cls) {
            for (E constant : cls.getEnumConstants()) {
                String name = constant.name();
                try {
                    Field field = cls.getField(name);
                    JsonName annotation = field.getAnnotation(JsonName.class);
                    if (annotation != null) {
                        name = annotation.value();
                        for (String alternate : annotation.alternate()) byName.put(alternate, constant);
                    }
                } catch (NoSuchFieldException e) {
                    throw new AssertionError(e);
                }
                byName.put(name, constant);
                names.put(constant, name);
            }
        }

        @Override
        public E read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return byName.get(in.nextString());
        }

        @Override
        public void write(JsonWriter out, E value) throws IOException {
            out.value(value == null ? null : names.get(value));
        }
    }
}
