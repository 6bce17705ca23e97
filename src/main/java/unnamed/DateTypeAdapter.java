/*
 * Converts java.util.Date to and from JSON strings. FACTORY hands out a new adapter only for the
 * exact Date type, and each adapter keeps one US-locale date-time format that read and write share
 * under the adapter's lock.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

/** java.util.Date in the US default date-time form; ISO 8601 is accepted when reading. */
public final class DateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
            // Any other raw type, including Date subclasses such as java.sql.Timestamp, gets null,
            // so the converter moves on to its other factories.
            return type.rawType == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };

    /**
     * DateFormat keeps state between calls, so read and write are synchronized while they use it.
     */
    private final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);

    @Override
    public synchronized Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            return format.parse(text);
        } catch (ParseException ignored) {
            // This fallback handles text the US form rejects, e.g. "2021-03-05T10:15:30Z". If it
            // also fails, the JsonSyntaxException carries the raw text.
            try {
                return ISO8601Utils.parse(text, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonSyntaxException(text, e);
            }
        }
    }

    @Override
    public synchronized void write(JsonWriter out, Date value) throws IOException {
        // A null date is written as JSON null.
        out.value(value == null ? null : format.format(value));
    }
}
