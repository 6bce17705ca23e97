package unnamed;

/**
 * Turns a trigger into a driver-callback effect stream. Responses pass a status-code check,
 * Effect.Unknown follows a passed check, and errors are mapped by FailureWrapper.
 */
public final class ClientStateFlow extends LambdaBase implements Function1<UnitValue, SubscribableSource<? extends DriverOrderFeature.Effect>> {
    public final DriverOrderFeature model;

    @Override
    public Object invoke(Object o) {
        UnitValue unitValue = (UnitValue) o;
        Flow<HttpResponse> dataFlow = ModelMappersKt.toDataFlow(this.model.repository.httpClient, DriverCallbackInit.INSTANCE);
        MappedSingle statusCheckedFlow = new MappedSingle(dataFlow, CheckStatusCode.INSTANCE);
        return FlowKt.catchErrors(AsyncUtils.andThen(new CompletionSubscription(statusCheckedFlow), new ResultWrapper(DriverOrderFeature.Effect.Unknown.INSTANCE)), FailureWrapper.instance);
    }

    public ClientStateFlow(DriverOrderFeature driverOrderFeature) {
        super(1);
        this.model = driverOrderFeature;
    }
}
