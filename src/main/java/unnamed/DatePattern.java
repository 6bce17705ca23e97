package unnamed;

import java.util.Locale;

import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

/**
 * A date and time format (a threetenbp DateTimeFormatter) under the names the app uses: of and
 * ofPattern for a pattern such as "HH:mm", create for a pattern in a given locale.
 */
public final class DatePattern {
    /** The day as yyyy-MM-dd, e.g. "2021-03-05"; an Instant is taken in the device's zone. */
    public static final DatePattern ISO_FORMAT =
            new DatePattern(DateTimeFormatter.ISO_LOCAL_DATE.withZone(ZoneId.systemDefault()));

    /** The day as the backend takes it in queries: yyyy-MM-dd, an Instant in the device's zone. */
    public static final DatePattern SERVER_DATE = ISO_FORMAT;

    /** Date and time with the offset, e.g. "2021-03-05T00:00:00Z". */
    public static final DatePattern DEFAULT = new DatePattern(DateTimeFormatter.ISO_OFFSET_DATE_TIME);

    public final DateTimeFormatter formatter;

    public DatePattern(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public static DatePattern of(String pattern) {
        return new DatePattern(DateTimeFormatter.ofPattern(pattern));
    }

    public static DatePattern ofPattern(String pattern) {
        return of(pattern);
    }

    public static DatePattern create(String pattern, Locale locale) {
        return new DatePattern(DateTimeFormatter.ofPattern(pattern, locale));
    }

    public String format(TemporalAccessor temporal) {
        return formatter.format(temporal);
    }

    public <T> T parse(CharSequence text, TemporalQuery<T> query) {
        return formatter.parse(text, query);
    }

    /** The same format, taking instants (and values without a zone) in the given zone. */
    public DatePattern withZone(ZoneId zone) {
        return new DatePattern(formatter.withZone(zone));
    }

    @Override
    public String toString() {
        return formatter.toString();
    }
}
