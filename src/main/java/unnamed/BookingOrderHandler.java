package unnamed;

import java.util.List;

/**
 * Turns the current booking into the car markers' action for MapViewModel's reducer (followed by
 * BookingFilter, latest booking only): while a booking is active the free cars are cleared from the
 * map (the order screen shows its own car); with none, the free cars near the map's point
 * (locationSubject, each time the map comes to rest) are asked for at once and again every
 * CARS_PERIOD_MILLIS (PaymentFlowFactory, one call a tick: the ticks on the main thread, the call
 * on io); a list like the one before is dropped.
 */
public final class BookingOrderHandler extends Lambda implements Function1<Booking, SubscribableSource<? extends MapViewModel.Action>> {
    public static final long CARS_PERIOD_MILLIS = 10_000L;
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
        SubscribableSource<List<CarLocation>> cars = new TransformedSource<GeoPoint, List<CarLocation>>(viewModel.locationSubject, new Function1<GeoPoint, SubscribableSource<List<CarLocation>>>() {
            @Override
            public Object invoke(Object point) {
                final PaymentFlowFactory nearby = new PaymentFlowFactory(viewModel.driverStateSender, (GeoPoint) point);
                return new TransformedSource<Long, List<CarLocation>>(AsyncUtils.interval(0L, CARS_PERIOD_MILLIS, SchedulerProvider.main()), new Function1<Long, SubscribableSource<List<CarLocation>>>() {
                    @Override
                    public Object invoke(Object tick) {
                        return new ScheduledObservable<List<CarLocation>>(new SingleAsSource<List<CarLocation>>((Flow<List<CarLocation>>) nearby.invoke(tick)), SchedulerProvider.io());
                    }
                });
            }
        });
        // The same cars again make no action, so the map is drawn only when they change.
        return new MappedObservable<List<CarLocation>, MapViewModel.Action>(FlowOperatorsKt.collectDistinct$default(cars, null, 1), new Function1<List<CarLocation>, MapViewModel.Action>() {
            @Override
            public Object invoke(Object list) {
                return new MapViewModel.Action.CarsLocationChanged((List<CarLocation>) list);
            }
        });
    }
}
