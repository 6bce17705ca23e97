package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NearestTimeLoader extends Lambda implements Function1<DriverOffer, Observable<? extends OffersViewModel2.Action>> {

    public final OrderTariffsLoader parent;
    public final f64 timeSource;

    public NearestTimeLoader(OrderTariffsLoader parent, f64 timeSource) {
        super(1);
        this.parent = parent;
        this.timeSource = timeSource;
    }

    @Override
    public Object invoke(Object obj) {
        DriverOffer driverOffer = (DriverOffer) obj;
        // The result is iterated as an ArrayList, so m34.A must return one or the cast fails.
        List offers = m34.A(((OffersViewModel2.State) this.parent.store.getState()).offers, driverOffer);
        Object next = null;
        Iterator it = ((ArrayList) offers).iterator();
        // Keeps the offer with the latest availableUntil. Ties keep the earlier offer because only
        // a strictly greater instant replaces it.
        if (it.hasNext()) {
            next = it.next();
            if (it.hasNext()) {
                pg4 instant = ((DriverOffer) next).availableUntil;
                do {
                    Object next2 = it.next();
                    pg4 instant2 = ((DriverOffer) next2).availableUntil;
                    if (((Comparable) instant).compareTo(instant2) < 0) {
                        next = next2;
                        instant = instant2;
                    }
                } while (it.hasNext());
            }
        }
        DriverOffer driverOffer2 = (DriverOffer) next;
        // An empty offers list ends here with IllegalArgumentException.
        if (driverOffer2 == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        pg4 time = driverOffer2.availableUntil;
        // Measured up to the latest expiry, so the countdown lasts as long as the longest-lived
        // offer.
        mg4 duration = mg4.b((pg4) this.timeSource.a, time);
        // Tick count is ten times duration.a_6, starting at 0.
        Observable<Long> ticks = ac.l0(0L, duration.a_6 * 10, m80.a());
        RemainingTimeMapper mapper = new RemainingTimeMapper(this, duration);
        return a00.g(new e60(new z20(ticks, mapper), new NoRemainingFilter(this)), new OffersViewModel2.Action.OffersLoaded(offers));
    }
}
