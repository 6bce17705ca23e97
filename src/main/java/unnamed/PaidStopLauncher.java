/*
 * Ignores its Long argument and produces a PAID_STOP TimerStarted effect carrying the time elapsed
 * from startedAt to the current TaxiUtils.now().
 */
package unnamed;

import org.threeten.bp.Instant;

public final class PaidStopLauncher extends Lambda implements Function1<Long, DriverOrderFeature.Effect.TimerStarted> {
    public final Instant startedAt;

    @Override
    public Object invoke(Object obj) {
        ((Number) obj).longValue();
        Instant now = TaxiUtils.now();
        return new DriverOrderFeature.Effect.TimerStarted(Duration.between(this.startedAt, now), DriverOrderFeature.State.Timer.TimerType.PAID_STOP);
    }

    public PaidStopLauncher(Instant startedAt) {
        super(1);
        this.startedAt = startedAt;
    }
}
