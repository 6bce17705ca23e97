package unnamed;

/**
 * Every cast below assumes this object is a NumberedEra and throws ClassCastException otherwise.
 */
public abstract class AbstractEraAccessor extends AccessorBase implements ComposedContract {

    @Override
    public int get(TemporalField field) {
        if (field == Fields.ERA) {
            return ((NumberedEra) this).eraValue;
        }
        // Fields from other sources must still fit their range as an int.
        return range(field).checkValidIntValue(getLong(field), field);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(final ResultVisitor<R> query) {
        // Precision is reported in eras. Chrono, zone, offset, date and time queries give null,
        // and any other query runs against this object.
        if (query == TemporalQueries.PRECISION) {
            return (R) Units.ERAS;
        }
        if (query != TemporalQueries.CHRONO && query != TemporalQueries.ZONE && query != TemporalQueries.ZONE_ID
                && query != TemporalQueries.OFFSET && query != TemporalQueries.LOCAL_DATE && query != TemporalQueries.LOCAL_TIME) {
            return query.queryFrom(this);
        }
        return null;
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        return temporal.with(Fields.ERA, ((NumberedEra) this).eraValue);
    }

    @Override
    public boolean isSupported(TemporalField field) {
        // Of the built-in fields only ERA is supported. Other fields decide for themselves, and
        // null is unsupported.
        if (field instanceof Fields) {
            return field == Fields.ERA;
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public long getLong(TemporalField field) {
        if (field == Fields.ERA) {
            return ((NumberedEra) this).eraValue;
        } else if (field instanceof Fields) {
            throw new TemporalException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

}
