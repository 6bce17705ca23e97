package unnamed;
import org.threeten.bp.Instant;

/**
 * On each tick, compares the time left until startPoint with the length of endPoint. It emits
 * UnlimitsUpdated with the percentage, hours and minutes left, or DataRefreshed once the
 * percentage falls below zero.
 */
public final class RemainingTimeMapper extends Lambda implements Function1<Long, OrdersPresenter.ScreenEvent> {
    public final Duration endPoint;
    public final Unlimits.UnlimitsType formatter;
    public final Instant startPoint;

    public RemainingTimeMapper(Instant startPoint, Duration endPoint, Unlimits.UnlimitsType formatter) {
        super(1);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.formatter = formatter;
    }

    @Override
    public Object invoke(Object p1) {
        ((Number) p1).longValue();
        Duration remaining = Duration.between(TaxiUtils.now(), this.startPoint);
        // With 1800 seconds left and an endPoint of 3600 seconds the percent is 50; the float cast
        // keeps the fraction until the int cast truncates it.
        float percent = (float) remaining.getTotalSeconds() / this.endPoint.getTotalSeconds() * 100;
        long hours = remaining.getHours();
        // Minutes left over after whole hours: 90 total minutes with 1 hour gives 30.
        long minutes = remaining.getTotalMinutes() - 60L * hours;
        OrdersPresenter.ScreenEvent event;
        if (percent >= 0) {
            event = new OrdersPresenter.ScreenEvent.UnlimitsUpdated((int) percent, hours, minutes, this.formatter);
        } else {
            event = OrdersPresenter.ScreenEvent.DataRefreshed.INSTANCE;
        }

        return event;
    }
}
