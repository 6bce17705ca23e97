/*
 * A Gson type adapter that reads and writes java.sql.Date as text in the pattern "MMM d, yyyy",
 * with JSON null mapping to null in both directions. The factory returns the adapter only when the
 * raw type is exactly that Date class, and returns null otherwise so that other adapters handle
 * those types. Every use of the shared SimpleDateFormat is synchronized, because that class is not
 * thread-safe.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonReader;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> typeToken) {
            if (typeToken.rawType == Date.class) {
                return (TypeAdapter<T>) new SqlDateTypeAdapter();
            }
            return null;
        }
    };
    /**
     * The pattern uses the default locale, so month abbreviations depend on the device locale both
     * when parsing and when formatting.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Object read(JsonReader reader) throws IOException {
        synchronized (this) {
            if (reader.peek() == JsonToken.NULL) {
                // The null token must be consumed, or the reader would stay on it.
                reader.nextNull();
                return null;
            }
            try {
                return new Date(this.format.parse(reader.nextString()).getTime());
            } catch (ParseException e) {
                // A string that does not match the pattern surfaces as a JsonSyntaxException, with
                // the ParseException as its cause.
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        Date date2 = (Date) value;
        synchronized (this) {
            writer.value(date2 == null ? null : this.format.format(date2));
        }
    }
}
