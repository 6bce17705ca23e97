/*
 * Callback that takes an HttpResponse, ignores it, and clears the held BookingRepository's booking
 * by passing null to setBooking, then returns Unit.
 */
package unnamed;

public final class ActionHandler2 extends LambdaBase implements Function1<HttpResponse, UnitValue> {
    public final BookingRepository presenter;

    public ActionHandler2(BookingRepository repository) {
        super(1);
        this.presenter = repository;
    }

    @Override
    public Object invoke(Object obj) {
        HttpResponse response = (HttpResponse) obj;
        this.presenter.setBooking(null);
        return UnitValue.INSTANCE;
    }
}
