/*
 * Maps each timer tick for an accepted order to three effects: the timer value and type, whether
 * chat is enabled, and whether the client-not-come action is enabled. The value is the time left
 * until startInstant, or the time elapsed since it once that moment has passed. Passing that
 * moment also switches the timer from FREE to PAID.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.threeten.bp.Instant;

public final class TimerStateMapper extends Lambda implements Function1<Long, SubscribableSource<? extends DriverOrderFeature.Effect>> {
    @Override
    public Object invoke(Object o) {
        ((Number) o).longValue();
        final Instant now = TaxiUtils.now();
        // This is positive while startInstant is ahead of now. For example, 30 s before it the
        // timer reads 30 s FREE, and 90 s after it the timer reads 90 s PAID.
        Duration time = Duration.between(now, this.startInstant);
        Duration paidClientTime = this.order.getOrderConfig().timing.paidClientTime;
        Duration actualTimerValue;
        if (time.isNegative()) {
            // negate the duration so the timer always shows a positive value
            BigInteger totalNanos = BigDecimal.valueOf(time.seconds).add(BigDecimal.valueOf(time.nanos, 9))
                    .multiply(BigDecimal.valueOf(-1L)).movePointRight(9).toBigIntegerExact();
            // Worked example: -90.5 s, stored as seconds -91 and nanos 500000000, sums to -90.5
            // and negates to 90.5. That is 90500000000 ns, which splits into 90 s and 500000000
            // ns.
            BigInteger[] secondsAndNanos = totalNanos.divideAndRemainder(Duration.NANOS_PER_SECOND);
            // A seconds part wider than 63 bits cannot fit in a long, so this throws
            // ArithmeticException instead of wrapping.
            if (secondsAndNanos[0].bitLength() > 63) {
                throw new ArithmeticException("Exceeds capacity of Duration: " + totalNanos);
            }
            actualTimerValue = Duration.ofSeconds(secondsAndNanos[0].longValue(), secondsAndNanos[1].intValue());
        } else {
            actualTimerValue = time;
        }
        // Chat is enabled only in the paid phase while the order is WAITING. The client-not-come
        // action is enabled once paidClientTime has passed since clientNotComeAt, and stays off
        // while that field is null. The order must be an AcceptedOrder, or the casts throw.
        return new EffectList(new DriverOrderFeature.Effect[]{new DriverOrderFeature.Effect.TimerStarted(actualTimerValue, time.isNegative() ? DriverOrderFeature.State.Timer.TimerType.PAID : DriverOrderFeature.State.Timer.TimerType.FREE), new DriverOrderFeature.Effect.ChatEnabledChanged(time.isNegative() && ((AcceptedOrder) this.order).state == AcceptedOrder.OrderState.WAITING), new DriverOrderFeature.Effect.ClientNotComeEnabledChanged(((AcceptedOrder) this.order).clientNotComeAt != null && now.compareTo(((AcceptedOrder) this.order).clientNotComeAt.plus(paidClientTime)) >= 0)});
    }

    public TimerStateMapper(Instant instant, BaseOrder baseOrder) {
        super(1);
        this.startInstant = instant;
        this.order = baseOrder;
    }

    public final Instant startInstant;

    public final BaseOrder order;
}
