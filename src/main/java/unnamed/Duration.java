package unnamed;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAmount;
import org.threeten.bp.temporal.TemporalUnit;

/**
 * An amount of time in seconds and nanoseconds (nanos 0..999,999,999), as the code keeps
 * timeouts, waiting times and settings. It can be added to and subtracted from threetenbp's
 * Instant; the arithmetic is threetenbp Duration's.
 */
public final class Duration implements TemporalAmount, Comparable<Duration>, Serializable {
    private static final long serialVersionUID = 1L;

    public static final Duration ZERO = new Duration(0L, 0);

    /** Other name of ZERO, the default of an absent duration. */
    public static final Duration INSTANCE = ZERO;

    /** One second in nanoseconds, for exact arithmetic on seconds and nanos (TimerStateMapper). */
    public static final BigInteger NANOS_PER_SECOND = BigInteger.valueOf(1_000_000_000L);

    public final long seconds;
    public final int nanos;

    private Duration(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    static Duration from(org.threeten.bp.Duration duration) {
        if (duration.isZero()) {
            return ZERO;
        }
        return new Duration(duration.getSeconds(), duration.getNano());
    }

    private org.threeten.bp.Duration toThreeten() {
        return org.threeten.bp.Duration.ofSeconds(seconds, nanos);
    }

    /** A number of seconds. */
    public static Duration of(long seconds) {
        return ofSeconds(seconds);
    }

    public static Duration ofSeconds(long seconds) {
        return from(org.threeten.bp.Duration.ofSeconds(seconds));
    }

    public static Duration ofSeconds(long seconds, long nanoAdjustment) {
        return from(org.threeten.bp.Duration.ofSeconds(seconds, nanoAdjustment));
    }

    public static Duration fromSeconds(long seconds) {
        return ofSeconds(seconds);
    }

    public static Duration fromMillis(long millis) {
        return from(org.threeten.bp.Duration.ofMillis(millis));
    }

    public static Duration ofMinutes(long minutes) {
        return from(org.threeten.bp.Duration.ofMinutes(minutes));
    }

    /** The time from start to end, negative when end comes first. */
    public static Duration between(Temporal start, Temporal end) {
        return from(org.threeten.bp.Duration.between(start, end));
    }

    /** This plus the given seconds and nanoseconds. */
    public Duration plus(long secondsToAdd, long nanosToAdd) {
        return from(toThreeten().plusSeconds(secondsToAdd).plusNanos(nanosToAdd));
    }

    public long toMillis() {
        return toThreeten().toMillis();
    }

    public long toMinutes() {
        return toThreeten().toMinutes();
    }

    /** The whole seconds (the field seconds), as RemainingTimeMapper reads them. */
    public long getTotalSeconds() {
        return seconds;
    }

    /** The whole hours, e.g. 2 for 2 h 5 min. */
    public long getHours() {
        return toThreeten().toHours();
    }

    /** The whole minutes in all, e.g. 125 for 2 h 5 min. */
    public long getTotalMinutes() {
        return toMinutes();
    }

    public boolean isNegative() {
        return seconds < 0;
    }

    /** No wait is left (zero or negative): the code screen's resend is allowed again. */
    public boolean isFinished() {
        return isZero() || isNegative();
    }

    public boolean isZero() {
        return seconds == 0 && nanos == 0;
    }

    @Override
    public long get(TemporalUnit unit) {
        return toThreeten().get(unit);
    }

    @Override
    public List<TemporalUnit> getUnits() {
        return toThreeten().getUnits();
    }

    @Override
    public Temporal addTo(Temporal temporal) {
        return toThreeten().addTo(temporal);
    }

    @Override
    public Temporal subtractFrom(Temporal temporal) {
        return toThreeten().subtractFrom(temporal);
    }

    @Override
    public int compareTo(Duration other) {
        int c = Long.compare(seconds, other.seconds);
        return c != 0 ? c : nanos - other.nanos;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Duration && ((Duration) o).seconds == seconds && ((Duration) o).nanos == nanos);
    }

    @Override
    public int hashCode() {
        return (int) (seconds ^ (seconds >>> 32)) + 51 * nanos;
    }

    /** ISO-8601 form, e.g. "PT1M30S". */
    @Override
    public String toString() {
        return toThreeten().toString();
    }
}
