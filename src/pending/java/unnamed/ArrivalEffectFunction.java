/*
 * Maps a unit trigger to the effect stream for opening a chat on the feature's current order. When
 * an order exists, it posts a ChatOpenBody with the order id. It emits ChatOpened once that call
 * completes, then appends ChatClosed, and failures are mapped through ChatOpenErrorHandler. With
 * no order it returns an empty source.
 */
package unnamed;

public final class ArrivalEffectFunction extends Lambda implements Function1<UnitValue, SubscribableSource<? extends DriverOrderFeature.Effect>> {
    public final DriverOrderFeature feature;

    @Override
    public Object invoke(Object o) {
        UnitValue unit = (UnitValue) o;
        SubscribableSource result;
        DriverOrderFeature.State.OrderState orderState = DriverOrderFeature.getState(feature).orderState;
        if (orderState != null) {
            int orderId = orderState.orderId;
            // Unlike the chat request path, only the order's presence is checked here, not whether
            // requests are allowed or the order is active.
            result = FlowKt.onErrorReturn(
                    FlowKt.endWith(
                            AsyncUtils.andThen(
                                    new FlowCompletion(
                                            new MappedFlow(
                                                    ModelMappersKt.toDataFlow(feature.repository.orderApi, new ChatOpenBody(orderId)),
                                                    ChatOpenResultMapper.INSTANCE
                                            )),
                                    new JustFlow(DriverOrderFeature.Effect.ChatOpened.INSTANCE)
                            ),
                            DriverOrderFeature.Effect.ChatClosed.INSTANCE),
                    ChatOpenErrorHandler.INSTANCE);
        } else {
            result = EmptySource.INSTANCE;
        }
        return result;
    }

    public ArrivalEffectFunction(DriverOrderFeature feature) {
        super(1);
        this.feature = feature;
    }
}
