package unnamed;

/**
 * Turns the current booking into the car markers' action for MapViewModel's reducer (followed by
 * BookingFilter, latest booking only): while a booking is active the free cars are cleared from the
 * map (the order screen shows its own car); with none, the cars shown stay as they are.
 */
public final class BookingOrderHandler extends Lambda implements Function1<Booking, SubscribableSource<? extends MapViewModel.Action>> {
    public final MapViewModel viewModel;

    public BookingOrderHandler(MapViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object booking) {
        if (booking != null) {
            return new JustSource<MapViewModel.Action>(new MapViewModel.Action.CarsLocationChanged(null));
        }
        return EmptySource.INSTANCE;
    }
}
