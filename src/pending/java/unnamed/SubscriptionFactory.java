/*
 * Builds the effect stream for the current order each time it is invoked, reading the owner's
 * state at call time. With no order state it returns EmptySource; otherwise it sends an
 * OrderRequest for that order id through the repository's HTTP client, passes the responses
 * through OrderResponseHandler and the flow wrappers, and maps the result to effects with
 * OrderEffectMapper.
 */
package unnamed;

public final class SubscriptionFactory extends FunctionBase
    implements OneArgFunction<UnitValue, SubscribableSource<? extends DriverOrderFeature.Effect>> {

    public final DriverOrderFeature owner;

    @Override
    public SubscribableSource<? extends DriverOrderFeature.Effect> invoke(UnitValue unitValue) {
      DriverOrderFeature.State.OrderState orderState = DriverOrderFeature.getState(owner).orderState;
      SubscribableSource result;
      if (orderState != null) {
        int orderId = orderState.orderId;
        BookingRepository repository = owner.repository;
        AsyncFlow<HttpResponse> responses = RequestFlows.request(repository.httpClient, new OrderRequest(orderId));
        OrderResponseHandler responseHandler = new OrderResponseHandler(repository);
        TransformingFlow transformed = new TransformingFlow(responses, responseHandler);
        WrappedFlow wrapped = new WrappedFlow(transformed);
        result = FlowToObservable0.extractDataBody(new FlowObservable(wrapped), OrderEffectMapper.INSTANCE);
      } else {
        result = EmptySource.INSTANCE;
      }
      return result;
    }

    public SubscriptionFactory(DriverOrderFeature owner) {
      super(1);
      this.owner = owner;
    }
}
