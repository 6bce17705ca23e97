/*
 * Base for a date in a non-ISO chronology. Subclasses supply only day, month and year arithmetic,
 * and each ChronoUnit addition from days up to millennia reduces to those three methods. Other
 * units, and differences between dates, go through the unit itself or through the ISO LocalDate.
 * plus and plusTemporal both route into plusUnit, so a change there affects all three entry
 * points.
 */
package unnamed;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.chrono.ChronoAccess;
import org.threeten.bp.chrono.ChronoLocalDate;
import org.threeten.bp.chrono.ChronoLocalDateTime;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalUnit;

import java.io.Serializable;

public abstract class AbstractTemporalDate<D extends ChronoLocalDate> extends ChronoLocalDate implements Temporal, TemporalAdjuster, Serializable {
    private static final long serialVersionUID = 6282433883239719096L;

    @Override
    public ChronoLocalDate plus(long plusAmount, TemporalUnit unit) {
        return plusUnit(plusAmount, unit);
    }

    /**
     * Weeks, decades, centuries and millennia are scaled before delegating: 3 decades becomes
     * plusYears(30). safeMultiply throws ArithmeticException rather than wrapping when the scaled
     * amount overflows a long. Time-based ChronoUnits such as HOURS reach the default branch and
     * throw DateTimeException.
     */
    public AbstractTemporalDate<D> plusUnit(long plusAmount, TemporalUnit unit) {
        if (unit instanceof ChronoUnit) {
            // ordinals 7 to 13: day, week, month, year, decade, century and millennium units
            switch (((ChronoUnit) unit).ordinal()) {
                case 7:
                    return plusDays(plusAmount);
                case 8:
                    return plusDays(Jdk8Methods.safeMultiply(plusAmount, 7));
                case 9:
                    return plusMonths(plusAmount);
                case 10:
                    return plusYears(plusAmount);
                case 11:
                    return plusYears(Jdk8Methods.safeMultiply(plusAmount, 10));
                case 12:
                    return plusYears(Jdk8Methods.safeMultiply(plusAmount, 100));
                case 13:
                    return plusYears(Jdk8Methods.safeMultiply(plusAmount, 1000));
                default:
                    throw new DateTimeException(
                        unit + " not valid for chronology " + getChronology().getId()
                    );
            }
        }
        // A unit outside ChronoUnit adds itself through addTo, and the result goes through
        // ChronoAccess.ensure with this date's chronology before the cast.
        return (AbstractTemporalDate) ChronoAccess.ensure(getChronology(), unit.addTo(this, plusAmount));
    }

    @Override
    public long until(Temporal endDate, TemporalUnit unit) {
        // The end is first converted into this chronology. For a ChronoUnit the count is then
        // taken between ISO LocalDate values, so months and years are measured in ISO terms.
        ChronoLocalDate end = getChronology().date(endDate);
        if (unit instanceof ChronoUnit) {
            return LocalDate.from(this).until(end, unit);
        } else {
            return unit.between(this, end);
        }
    }

    public Temporal plusTemporal(long plusAmount, TemporalUnit unit) {
        return plusUnit(plusAmount, unit);
    }

    @Override
    public ChronoLocalDateTime<?> atTime(LocalTime localTime) {
        return ChronoAccess.dateTime(this, localTime);
    }

    public abstract AbstractTemporalDate<D> plusDays(long days);

    public abstract AbstractTemporalDate<D> plusMonths(long months);

    public abstract AbstractTemporalDate<D> plusYears(long years);
}
