package unnamed;

/**
 * Turns a trigger into a driver-callback effect stream. Responses pass a status-code check,
 * Effect.Unknown is the default, and errors are mapped by EffectMapper.
 */
public final class ClientStateFlow extends LambdaBase implements Function1<UnitValue, SubscribableSource<? extends DriverOrderFeature.Effect>> {
    public final DriverOrderFeature model;

    @Override
    public Object invoke(Object o) {
        UnitValue unitValue = (UnitValue) o;
        Flow<HttpResponse> dataFlow = ModelMappersKt.toDataFlow(this.model.repository.orderApi, DriverCallbackInit.INSTANCE);
        StatusCheckedFlow statusCheckedFlow = new StatusCheckedFlow(dataFlow, CheckStatusCode.INSTANCE);
        return FlowKt.catchErrors(Rx.withDefault(new FlowSource(statusCheckedFlow), new ResultWrapper(DriverOrderFeature.Effect.Unknown.INSTANCE)), EffectMapper.INSTANCE);
    }

    public ClientStateFlow(DriverOrderFeature driverOrderFeature) {
        super(1);
        this.model = driverOrderFeature;
    }
}
