/*
 * Maps a unit trigger to the effect stream for a chat request on the feature's current order. It
 * reads the feature state each time it is called. It posts a ChatRequestBody with the order id
 * only when an order exists and the state both allows requests and marks the order active.
 * Otherwise it returns an empty source.
 */
package unnamed;

public final class OrderEffectFunction extends Lambda implements Function1<UnitValue, SubscribableSource<? extends DriverOrderFeature.Effect>> {
    public final DriverOrderFeature feature;

    @Override
    public Object invoke(Object o) {
        UnitValue unit = (UnitValue) o;
        SubscribableSource result;
        // State is read on each call, so the decision reflects the feature as it is at that
        // moment, not at construction.
        DriverOrderFeature.State state = DriverOrderFeature.getState(feature);
        DriverOrderFeature.State.OrderState orderState = state.orderState;
        if (orderState != null) {
            int orderId = orderState.orderId;
            if (state.requestAllowed && state.orderActive) {
                // ChatRequested follows a completed request; errors are mapped by
                // ErrorResultFactory instead of failing the stream.
                result = FlowKt.onErrorReturn(
                        AsyncUtils.andThen(
                                new CompletionSubscription(
                                        new MappedSingle(
                                                ModelMappersKt.toDataFlow(feature.repository.httpClient, new ChatRequestBody(orderId)),
                                                StatusCodeChecker.instance
                                        )
                                ),
                                new ResultWrapper(DriverOrderFeature.Effect.ChatRequested.INSTANCE)
                        ), ErrorResultFactory.INSTANCE);
            } else {
                // An order that is inactive, or not allowed a request, produces no effect.
                result = EmptySource.INSTANCE;
            }
        } else {
            result = EmptySource.INSTANCE;
        }
        return result;
    }

    public OrderEffectFunction(DriverOrderFeature feature) {
        super(1);
        this.feature = feature;
    }
}
