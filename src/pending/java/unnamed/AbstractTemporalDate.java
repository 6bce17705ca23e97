package unnamed;

import java.io.Serializable;

public abstract class AbstractTemporalDate<D extends ChronoDate> extends ChronoDate implements TemporalObject, TemporalAdjusting, Serializable {
    private static final long serialVersionUID = 6282433883239719096L;

    @Override
    public ChronoDate plus(long plusAmount, PeriodUnit unit) {
        return plusUnit(plusAmount, unit);
    }

    public AbstractTemporalDate<D> plusUnit(long plusAmount, PeriodUnit unit) {
        if (unit instanceof StandardUnit) {
            // ordinals 7 to 13: day, week, month, year, decade, century and millennium units
            switch (((StandardUnit) unit).ordinal()) {
                case 7:
                    return plusDays(plusAmount);
                case 8:
                    return plusDays(MathHelper.safeMultiply(plusAmount, 7));
                case 9:
                    return plusMonths(plusAmount);
                case 10:
                    return plusYears(plusAmount);
                case 11:
                    return plusYears(MathHelper.safeMultiply(plusAmount, 10));
                case 12:
                    return plusYears(MathHelper.safeMultiply(plusAmount, 100));
                case 13:
                    return plusYears(MathHelper.safeMultiply(plusAmount, 1000));
                default:
                    throw new InvalidDateTimeException(
                        unit + " not valid for chronology " + getChronology().getId()
                    );
            }
        }
        return (AbstractTemporalDate) getChronology().ensure(unit.addTo(this, plusAmount));
    }

    @Override
    public long until(TemporalObject endDate, PeriodUnit unit) {
        ChronoDate end = getChronology().date(endDate);
        if (unit instanceof StandardUnit) {
            return IsoDate.from(this).until(end, unit);
        } else {
            return unit.between(this, end);
        }
    }

    @Override
    public TemporalObject plusTemporal(long plusAmount, PeriodUnit unit) {
        return plusUnit(plusAmount, unit);
    }

    @Override
    public ChronoDateTime<?> atTime(TimeOfDay localTime) {
        return new ChronoDateTimeImpl<>(this, localTime);
    }

    public abstract AbstractTemporalDate<D> plusDays(long days);

    public abstract AbstractTemporalDate<D> plusMonths(long months);

    public abstract AbstractTemporalDate<D> plusYears(long years);
}
