package unnamed;

import kotlin.Unit;

/**
 * A "become a driver" click of OrderFlowStore's view: LoadedAction (the button shows its progress),
 * then the profile's mode change, ending in ErrorHandlerAction with its outcome (Success, or
 * Failure with the error).
 */
public final class ScreenHandler extends Lambda implements Function1<Unit, SubscribableSource<OrderFlowStore.Action>> {
    public final OrderFlowStore store;

    public ScreenHandler(OrderFlowStore store) {
        super(1);
        this.store = store;
    }

    @Override
    public Object invoke(Object click) {
        SubscribableSource<OrderFlowStore.Action> done = Rx.andThen(this.store.appConfig.changeMode(),
                new JustSource<OrderFlowStore.Action>(new OrderFlowStore.Action.ErrorHandlerAction(new Outcome.Success<Throwable, Unit>(Unit.INSTANCE))));
        Observable<OrderFlowStore.Action> outcome = FlowKt.onErrorReturn(done,
                error -> new OrderFlowStore.Action.ErrorHandlerAction(new Outcome.Failure<Throwable, Unit>((Throwable) error)));
        return FlowKt.startWith(outcome, (OrderFlowStore.Action) OrderFlowStore.Action.LoadedAction.instance);
    }
}
