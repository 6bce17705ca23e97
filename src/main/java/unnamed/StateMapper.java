/*
 * For each trigger, reads the current order state from the DriverOrderFeature and picks an effect
 * stream by the ordinal of the order status. Ordinal 0 sends a call request and ordinal 1 sends a
 * driving-state request; both emit CancelRequested first and map failures through
 * ErrorResultFactory. A missing order state or ordinal 2 yields the empty source, and any other
 * ordinal throws.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

/**
 * Maps the action trigger to an effect stream chosen by the current order status.
 */
public final class StateMapper extends Lambda implements Function1<UnitValue, EventStream<? extends DriverOrderFeature.Effect>> {
    public final DriverOrderFeature presenter;

    public StateMapper(DriverOrderFeature presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        UnitValue unitValue = (UnitValue) o;
        DriverOrderFeature.Effect.CancelRequested cancelRequested = DriverOrderFeature.Effect.CancelRequested.INSTANCE;
        // The empty source is the result unless a branch below replaces it.
        EventStream result = EmptySource.INSTANCE;
        // The state is read at invoke time, so each trigger reflects the latest order.
        final DriverOrderFeature.State.OrderState orderState = DriverOrderFeature.currentState(presenter).orderState;
        if (orderState == null) return result;

        switch (orderState.status.ordinal()) {
            // Ordinal 1: send the driving state, map its answer, turn a failure into ActionFailed,
            // and emit CancelRequested first.
            case 1: {
                final int orderId = orderState.orderId;

                final BookingRepository repository = presenter.repository;
                Flow<HttpResponse> response = ModelMappersKt.toDataFlow(repository.httpClient, new DrivingStateRequest(orderId));

                final DriverStateMapper mapper = new DriverStateMapper(repository);
                // The reply passes through two mappers in turn: DriverStateMapper first, then
                // WaitingMapper on its output.
                MappedSingle transformed = new MappedSingle(response, mapper);
                final WaitingMapper waitingMapper = WaitingMapper.INSTANCE;
                // Here onErrorReturn is applied before startWith. In ordinal 0, catchErrors wraps
                // the whole startWith chain, CancelRequested included.
                EventStream retrying = FlowKt.onErrorReturn(new FlowSource(new MappedSingle(transformed, waitingMapper)), ErrorResultFactory.INSTANCE);

                result = FlowKt.startWith(retrying, cancelRequested);
                break;
            }
            // Ordinal 0: send a call request, wrap it with CallPlaced, emit CancelRequested first,
            // and pass errors through ErrorResultFactory.
            case 0: {
                final int orderId = orderState.orderId;
                Flow<HttpResponse> response = ModelMappersKt.toDataFlow(presenter.repository.httpClient, new CallRequest(orderId));
                StatusCodeChecker mapper = StatusCodeChecker.instance;
                MappedSingle mapped = new MappedSingle(response, mapper);
                // The status-checked reply is wrapped in CompletionSubscription and then followed
                // by CallPlaced through ResultWrapper.
                CompletionSubscription safe = new CompletionSubscription(mapped);
                DriverOrderFeature.Effect.CallPlaced callPlaced = DriverOrderFeature.Effect.CallPlaced.INSTANCE;
                result = FlowKt.catchErrors(FlowKt.startWith(AsyncUtils.andThen(safe, new ResultWrapper(callPlaced)), cancelRequested), ErrorResultFactory.INSTANCE);
                break;
            }
            // Ordinal 2 keeps the empty source, so no effect is emitted.
            case 2:
                break;
            default: {
                // Any ordinal above 2 ends here, so an unhandled status fails loudly instead of
                // doing nothing.
                throw new NoWhenBranchMatchedException();
            }
        }

        return result;
    }
}
