package org.threeten.bp.chrono;

import org.threeten.bp.LocalTime;
import org.threeten.bp.temporal.Temporal;

/**
 * The project's way into ThreeTenBP's package-private chronology helpers (used by the copy
 * AbstractTemporalDate).
 */
public final class ChronoAccess {
    private ChronoAccess() {
    }

    /** The temporal as a date of this chronology; any other chronology throws ClassCastException. */
    public static <D extends ChronoLocalDate> D ensure(Chronology chronology, Temporal temporal) {
        return chronology.ensureChronoLocalDate(temporal);
    }

    /** The date at the given time of day. */
    public static <D extends ChronoLocalDate> ChronoLocalDateTime<D> dateTime(D date, LocalTime time) {
        return ChronoLocalDateTimeImpl.of(date, time);
    }
}
