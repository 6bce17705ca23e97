/*
 * Turns a tick into a DistributionChanged event for the orders list. It keeps the orders whose
 * session instant is still ahead of now and takes the one furthest ahead as the window end. From
 * the configured duration it then derives a percentage and the time left. The upcoming orders
 * become DistancedFreeOrder rows sorted by the source comparator. With no upcoming order, the
 * event carries null.
 */
package unnamed;
import org.threeten.bp.Instant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NearestOrderSelector extends Lambda implements Function1<Long, OrdersPresenter.ScreenEvent.DistributionChanged> {
    public final TimedListMapper source;

    public final List orders;

    @Override
    public Object invoke(Object obj) {
        long it = ((Number) obj).longValue();
        // One instant serves both the filtering and the progress math, so the two agree.
        Instant now = TaxiUtils.now();
        Iterable orders = this.orders;
        ArrayList upcoming = new ArrayList();

        for (Object element : orders) {
            SessionCredentials it2 = (SessionCredentials) element;
            // The comparison is strict, so an order whose session equals now is dropped.
            if (it2.session.compareTo(now) > 0) {
                upcoming.add(element);
            }
        }

        // Finds the upcoming order with the latest session. The strict < keeps the first of equal
        // maxima, and an empty list leaves null.
        Iterator iterator = upcoming.iterator();

        Object obj2;
        if (!iterator.hasNext()) {
            obj2 = null;
        } else {
            obj2 = iterator.next();

            if (iterator.hasNext()) {
                Object obj3 = obj2;
                Instant selectorValue = ((SessionCredentials) obj2).session;
                do {
                    Object next = iterator.next();

                    Instant selectorValue2 = ((SessionCredentials) next).session;

                    if (((Comparable) selectorValue).compareTo(selectorValue2) < 0) {
                        obj3 = next;
                        selectorValue = selectorValue2;
                    }
                } while (iterator.hasNext());
                obj2 = obj3;
            }
        }

        SessionCredentials latest = (SessionCredentials) obj2;
        Instant endTime = latest != null ? latest.session : null;

        OrdersPresenter.ScreenEvent.DistributionChanged retValue;
        if (endTime != null) {
            // Elapsed time since the window opened, where the window opens config before endTime.
            // Example: with config 60 s and endTime 45 s from now, the window opened 15 s ago, so
            // between = 15 s.
            Duration between = Duration.between(endTime.minus(this.source.config), now);

            float progress = (float) between.toMillis() / (float) this.source.config.toMillis();

            // With the numbers above, progress = 15000/60000 = 0.25 and f = 75. If endTime lies
            // more than config ahead, between is negative and f goes past 100: endTime 90 s ahead
            // gives -30 s and 150.
            float f = (1 - progress) * 100.0f;

            ArrayList mapped = new ArrayList(CollectionUtils.collectionSizeOrDefault(upcoming, 10));

            for (Object item : upcoming) {
                SessionCredentials it3 = (SessionCredentials) item;

                mapped.add(new DistancedFreeOrder(it3.credentials, it3.credentials.route.distance, this.source.dispatcher.zoneProvider.get()));
            }
            // Rows are sorted by the source comparator, not kept in input order.
            List orderList = CollectionUtils.sortedWith(mapped, this.source.comparator);

            // config minus the elapsed duration
            Duration config = this.source.config;
            Objects.requireNonNull(config);
            // Computes config minus between by negating its parts. Long.MIN_VALUE seconds cannot
            // be negated without overflow, so that case adds Long.MAX_VALUE and then 1 s. In the
            // example, 60 s minus 15 s leaves 45 s.
            long seconds = between.seconds;
            int nanos = between.nanos;
            Duration remaining = seconds == Long.MIN_VALUE
                    ? config.plus(Long.MAX_VALUE, -nanos).plus(1L, 0L)
                    : config.plus(-seconds, -nanos);

            // The int cast drops the fraction, so 74.9 becomes 74.
            retValue = new OrdersPresenter.ScreenEvent.DistributionChanged(new Distribution(orderList, (int) f, remaining, OrdersPresenter.stateOf(this.source.dispatcher).project));
        } else {
            // With no upcoming order, the event carries null rather than an empty distribution.
            retValue = new OrdersPresenter.ScreenEvent.DistributionChanged(null);
        }
        return retValue;
    }

    public NearestOrderSelector(TimedListMapper source, List orders) {
        super(1);
        this.source = source;
        this.orders = orders;
    }
}
