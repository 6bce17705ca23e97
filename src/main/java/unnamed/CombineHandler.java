package unnamed;

import org.threeten.bp.Instant;

/**
 * The unlimits bar of the free-order screen for a project and driver status: for a driver at work
 * (FREE or BUSY) in a project, the shift that runs now (Analytics2.currentShift) and, each minute,
 * its remaining share (percent), hours and minutes as UnlimitsUpdated (RemainingTimeMapper);
 * DataRefreshed (no bar) when there is no such shift, it has ended, or the sessions cannot be read.
 */
public final class CombineHandler extends LambdaBase implements Function1<Pair<Project, DriverProfile.DriverStatus>, Observable<OrdersPresenter.ScreenEvent>> {
    private final OrdersPresenter presenter;

    public CombineHandler(OrdersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        Pair<Project, DriverProfile.DriverStatus> pair = (Pair<Project, DriverProfile.DriverStatus>) value;
        DriverProfile.DriverStatus status = pair.second;
        if (pair.first == null || (status != DriverProfile.DriverStatus.FREE && status != DriverProfile.DriverStatus.BUSY)) {
            return new JustSource<OrdersPresenter.ScreenEvent>(OrdersPresenter.ScreenEvent.DataRefreshed.INSTANCE);
        }
        Observable<Analytics2.ShiftTime> shift = new SingleAsSource<>(presenter.analytics.currentShift());
        Observable<OrdersPresenter.ScreenEvent> events = new TransformedSource<>(shift, new ShiftTicks());
        return FlowKt.onErrorReturn(events, new RefreshOnError());
    }

    /** A shift as its remaining time each minute; no shift as DataRefreshed. */
    static final class ShiftTicks extends LambdaBase implements Function1<Analytics2.ShiftTime, Observable<OrdersPresenter.ScreenEvent>> {
        ShiftTicks() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            final Analytics2.ShiftTime shift = (Analytics2.ShiftTime) value;
            if (shift == null) {
                return new JustSource<OrdersPresenter.ScreenEvent>(OrdersPresenter.ScreenEvent.DataRefreshed.INSTANCE);
            }
            return new MappedObservable<Long, OrdersPresenter.ScreenEvent>(new TickSource(60000L, SchedulerProvider.main()),
                    new RemainingTimeMapper(Instant.ofEpochSecond(shift.end), Duration.ofSeconds(shift.end - shift.start), Unlimits.UnlimitsType.SHIFT));
        }
    }

    static final class RefreshOnError extends LambdaBase implements Function1<Throwable, OrdersPresenter.ScreenEvent> {
        RefreshOnError() {
            super(1);
        }

        @Override
        public Object invoke(Object error) {
            return OrdersPresenter.ScreenEvent.DataRefreshed.INSTANCE;
        }
    }
}
