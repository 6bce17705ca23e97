/*
 * Builds the feature's effect stream on each invocation. Repository responses are checked and
 * mapped, then combined with an order subscription. The result is filtered by two effect types,
 * its errors are mapped to effects, and a cancel effect is emitted first.
 */
package unnamed;

public final class ModelFlowMapper extends Lambda implements Function1<UnitValue, SubscribableSource<? extends DriverOrderFeature.Effect>> {
  public final DriverOrderFeature owner;

  @Override
  public Object invoke(Object unit) {
    DataFlow<HttpResponse> responses = ModelMappersKt.toDataFlow(this.owner.repository.api, ResponseMapper.INSTANCE);
    TaskResultChecker checker = TaskResultChecker.INSTANCE;
    CheckedSource checked = new CheckedSource(responses, checker);
    MappedSource mapped = new MappedSource(checked);
    DriverOrderFeature owner = this.owner;
    GeoPoint point = owner.network.currentPoint();
    // When the network reports no current point, CompletionObserver.INSTANCE is combined instead
    // of subscribing to orders.
    CompletableTask subscription = point != null
        ? owner.orderApi.subscribeOrders(point)
        : CompletionObserver.INSTANCE;

    CombinedSubscription combined = new CombinedSubscription(mapped, subscription);
    DriverOrderFeature.Effect[] effects = new DriverOrderFeature.Effect[] {
        DriverOrderFeature.Effect.CallRequested.INSTANCE,
        DriverOrderFeature.Effect.CompletionRequested.INSTANCE
    };

    // The EffectSet is built from CallRequested and CompletionRequested only.
    SubscribableFlow filtered = Rx.filterBy(combined, new EffectSet(effects));
    StatusMapper mapper = StatusMapper.INSTANCE;
    SubscribableFlow catchErrors = FlowKt.catchErrors(filtered, mapper);
    // CancelOrderRequested comes first, ahead of anything from the filtered stream.
    return FlowKt.startWith(catchErrors, DriverOrderFeature.Effect.CancelOrderRequested.INSTANCE);
  }

  public ModelFlowMapper(DriverOrderFeature owner) {
    super(1);
    this.owner = owner;
  }
}
