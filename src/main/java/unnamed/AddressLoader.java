/*
 * Turns a Project into a stream of BookedCountChanged events. A null project yields one event with
 * count 0. Otherwise the booked-order snapshots from owner.clock are mapped to a count, any error
 * in that stream becomes 0, and each count is then mapped to an event.
 */
package unnamed;

public final class AddressLoader extends LambdaBase implements OneArgFunction<Project, ValueStream<? extends OrdersPresenter.ScreenEvent.BookedCountChanged>> {
    public final OrdersPresenter owner;

    public AddressLoader(OrdersPresenter ordersPresenter) {
        super(1);
        owner = ordersPresenter;
    }

    @Override
    public Object invoke(Object object) {
        Project project = (Project) object;
        if (project == null) {
            OrdersPresenter.ScreenEvent.BookedCountChanged bookedCountChanged = new OrdersPresenter.ScreenEvent.BookedCountChanged(0);
            return new ResultWrapper(bookedCountChanged);
        }

        Observable<com.google.firebase.firestore.QuerySnapshot> bookings = owner.clock.getBookedOrders(project);
        Observable counted = FlowKt.defaultIfError(new SubscribeOnWrapper(bookings, BookingCountMapper.instance), 0);
        return new SubscribeOnWrapper(counted, BookedCountEventMapper.instance);
    }
}
