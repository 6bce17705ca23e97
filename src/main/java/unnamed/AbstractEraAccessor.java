/*
 * Presents an era as a read-only temporal accessor. ERA is the only ChronoField it supports, and
 * its value is read from eraValue after casting this object to NumberedEra, so any subclass that
 * is not a NumberedEra throws ClassCastException here. Other ChronoFields are rejected, and fields
 * of other kinds are delegated to the field itself. adjustInto writes the era into another
 * temporal.
 */
package unnamed;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class AbstractEraAccessor extends AccessorBase implements ComposedContract {

    @Override
    public int get(TemporalField field) {
        if (field == ChronoField.ERA) {
            return ((NumberedEra) this).eraValue;
        }
        // For non-ERA fields, getLong supplies the value and range(field) checks that it fits an
        // int; a non-ERA ChronoField throws inside getLong before any range check.
        return range(field).checkValidIntValue(getLong(field), field);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(final TemporalQuery<R> query) {
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.ERAS;
        }
        // Precision reports ERAS; the six listed queries get null because a bare era has no
        // chronology, zone, offset, date or time; any other query runs its own logic against this.
        if (query != TemporalQueries.chronology() && query != TemporalQueries.zone() && query != TemporalQueries.zoneId()
                && query != TemporalQueries.offset() && query != TemporalQueries.localDate() && query != TemporalQueries.localTime()) {
            return query.queryFrom(this);
        }
        return null;
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        return temporal.with(ChronoField.ERA, ((NumberedEra) this).eraValue);
    }

    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.ERA;
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public long getLong(TemporalField field) {
        if (field == ChronoField.ERA) {
            return ((NumberedEra) this).eraValue;
        } else if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

}
