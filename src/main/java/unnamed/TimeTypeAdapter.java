/*
 * A Gson adapter that converts java.sql.Time to and from 12-hour "hh:mm:ss a" strings, in the
 * default locale. FACTORY returns it only for types whose raw type is Time and returns null for
 * all others. JSON null reads and writes as null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** java.sql.Time as "hh:mm:ss a". */
public final class TimeTypeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
            return type.rawType == Time.class ? (TypeAdapter<T>) new TimeTypeAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, so read and write synchronize on the adapter that owns
     * it.
     */
    private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public synchronized Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // The parsed Date's milliseconds become the Time. An unparseable string is rethrown as
            // JsonSyntaxException.
            return new Time(format.parse(in.nextString()).getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public synchronized void write(JsonWriter out, Time value) throws IOException {
        out.value(value == null ? null : format.format(value));
    }
}
