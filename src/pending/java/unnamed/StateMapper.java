package unnamed;
import kotlin.NoWhenBranchMatchedException;

/**
 * Maps a cancel trigger to an effect stream chosen by the current order status.
 */
public final class StateMapper extends Lambda implements Function1<UnitValue, EventStream<? extends ViewModelOwner.Effect>> {
    public final ViewModelOwner presenter;

    public StateMapper(ViewModelOwner presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        UnitValue unitValue = (UnitValue) o;
        ViewModelOwner.Effect.CancelRequested cancelRequested = ViewModelOwner.Effect.CancelRequested.INSTANCE;
        EventStream result = EmptyObservable.INSTANCE;
        final ViewModelOwner.State.OrderState orderState = ViewModelOwner.currentState(presenter).orderState;
        // With no order state, or with status ordinal 2, the result is the empty stream.
        if (orderState == null) return result;

        // Branches on the enum ordinal, so reordering the status constants changes which request
        // is sent.
        switch (orderState.status.ordinal()) {
            // Ordinal 1: fetch the driving state, map it, retry on failure, and emit
            // CancelRequested first.
            case 1: {
                final int orderId = orderState.orderId;

                final BookingRepository repository = presenter.repository;
                DataStream<HttpResponse> response = HttpRequests.request(repository.httpClient, new DrivingStateRequest(orderId));

                final DriverStateMapper mapper = new DriverStateMapper(repository);
                ChainedSubscriber transformed = new ChainedSubscriber(response, mapper);
                final WaitingMapper waitingMapper = WaitingMapper.INSTANCE;
                DataStream retrying = RetryKt.retry(new ChainedSubscriber(transformed, waitingMapper), OrderFailureWrapper.INSTANCE);

                result = StreamOps.startWith(new FlowWrapper(retrying), cancelRequested);
                break;
            }
            // Ordinal 0: send a call request, wrap it with CallPlaced, emit CancelRequested first,
            // and pass errors through ErrorMapper.
            case 0: {
                final int orderId = orderState.orderId;
                DataStream<HttpResponse> response = HttpRequests.request(presenter.repository.httpClient, new CallRequest(orderId));
                CallMapper mapper = CallMapper.INSTANCE;
                MappedFlow mapped = new MappedFlow(response, mapper);
                SafeStream safe = new SafeStream(mapped);
                ViewModelOwner.Effect.CallPlaced callPlaced = ViewModelOwner.Effect.CallPlaced.INSTANCE;
                result = StreamOps.catchErrors(StreamOps.startWith(AsyncUtils.wrap(safe, new ResultWrapper(callPlaced)), cancelRequested), ErrorMapper.INSTANCE);
                break;
            }
            case 2:
                break;
            default: {
                // Any other ordinal throws.
                throw new NoWhenBranchMatchedException();
            }
        }

        return result;
    }
}
