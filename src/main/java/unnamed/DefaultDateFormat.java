/*
 * Reads and writes dates as JSON strings through one DateFormat fixed at construction: either a
 * US-locale SimpleDateFormat pattern or US date/time styles. Every use of the format is
 * synchronized on it, and read rebuilds the result as the configured date class.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of one class (java.util.Date, java.sql.Timestamp or java.sql.Date) in a converter's date
 * pattern or date/time styles; ISO 8601 is also accepted when reading.
 */
public final class DefaultDateFormat extends TypeAdapter<Date> {
    private final Class<? extends Date> dateType;
    private final DateFormat format;

    public DefaultDateFormat(Class<? extends Date> dateType, String datePattern) {
        this.dateType = dateType;
        this.format = new SimpleDateFormat(datePattern, Locale.US);
    }

    public DefaultDateFormat(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        this.dateType = dateType;
        this.format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        // A null date becomes JSON null without touching the format.
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (format) {
            out.value(format.format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        Date date;
        // Parsing holds the same lock as write because the shared DateFormat keeps state. When the
        // format rejects the text, ISO 8601 is tried from position 0; if both fail, a
        // JsonSyntaxException with the text is thrown.
        synchronized (format) {
            try {
                date = format.parse(text);
            } catch (ParseException ignored) {
                try {
                    date = ISO8601Utils.parse(text, new ParsePosition(0));
                } catch (ParseException e) {
                    throw new JsonSyntaxException(text, e);
                }
            }
        }
        // The parsed instant is copied into the requested class by its milliseconds, e.g. a
        // Timestamp adapter returns a Timestamp with the same getTime(). Any other dateType gets
        // the plain Date.
        if (dateType == java.sql.Timestamp.class) return new java.sql.Timestamp(date.getTime());
        if (dateType == java.sql.Date.class) return new java.sql.Date(date.getTime());
        return date;
    }
}
