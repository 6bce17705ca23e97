/*
 * Runs for each incoming DriverOffer. It appends the offer to the offers in the parent view
 * model's state and finds the offer with the latest availableUntil. It then measures from
 * timeSource.date to that time. The returned stream first emits OffersLoaded with the new list,
 * then maps periodic ticks through OfferProgressMapper until NoRemainingFilter ends it.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import org.threeten.bp.Instant;
import java.util.Iterator;
import java.util.List;

public final class NearestTimeLoader extends Lambda implements Function1<DriverOffer, Observable<? extends TrainingOffersViewModel.Action>> {

    public final OrderTariffsLoader parent;
    public final DateHolder timeSource;

    public NearestTimeLoader(OrderTariffsLoader parent, DateHolder timeSource) {
        super(1);
        this.parent = parent;
        this.timeSource = timeSource;
    }

    @Override
    public Object invoke(Object obj) {
        DriverOffer driverOffer = (DriverOffer) obj;
        // The result is iterated as an ArrayList, so plus must return one or the cast fails.
        List offers = CollectionsKt.plus(((TrainingOffersViewModel.State) this.parent.viewModel.getState()).offers, driverOffer);
        Object next = null;
        // Keeps the first offer and replaces it only on a strictly later availableUntil, so ties
        // keep the earlier one; times 10:00, 10:05, 10:05 select the second offer.
        Iterator it = ((ArrayList) offers).iterator();
        if (it.hasNext()) {
            next = it.next();
            if (it.hasNext()) {
                Instant instant = ((DriverOffer) next).availableUntil;
                do {
                    Object next2 = it.next();
                    Instant instant2 = ((DriverOffer) next2).availableUntil;
                    if (((Comparable) instant).compareTo(instant2) < 0) {
                        next = next2;
                        instant = instant2;
                    }
                } while (it.hasNext());
            }
        }
        DriverOffer driverOffer2 = (DriverOffer) next;
        if (driverOffer2 == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Instant time = driverOffer2.availableUntil;
        Duration duration = Duration.between(this.timeSource.date, time);
        // A tick each hundredth of the duration (its seconds times ten, in milliseconds), the first at once.
        Observable<Long> ticks = AsyncUtils.interval(0L, duration.seconds * 10, SourceFactories.computation());
        OfferProgressMapper mapper = new OfferProgressMapper(this, duration);
        // startWith puts OffersLoaded ahead of every mapped tick, so the updated list arrives
        // before any progress.
        return FlowKt.startWith(new TakeUntilSource(new MapSource(ticks, mapper), new NoRemainingFilter(this)), new TrainingOffersViewModel.Action.OffersLoaded(offers));
    }
}
