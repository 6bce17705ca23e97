/*
 * Builds the event stream for rejecting a distribution request. It turns the request from the
 * order repository into a flow checked by StatusCodeChecker, emits RejectingStarted before it and
 * RejectingFinished after it, and returns the result subscribed on the default scheduler.
 */
package unnamed;

public final class ScreenEventSourceFunction extends LambdaBase implements Function1<UnitValue, SubscribableSource<? extends OrdersPresenter.ScreenEvent>> {

	public final OrdersPresenter presenter;
	
	@Override
	public Object invoke(Object object) {
		
		SingleSourceBase<HttpResponse> request = ModelMappersKt.toDataFlow(

				presenter.orderRepository.getFactory(),
				RejectDistributionRequest.INSTANCE
	
		);

		// invoke ignores its UnitValue argument, and each call builds a new request source.
		ObservableWrapper flow = new ObservableWrapper(new TransformedSingle(request, StatusCodeChecker.instance));

	   	// Errors are handed to RejectionErrorMapper. The combined stream is then wrapped to run on
	   	// the default scheduler.
	   	SubscribableSource source = FlowKt.catchErrors(
	   			FlowKt.startWith(
	   					AsyncUtils.andThen(
	   							flow, 
	   							new ResultWrapper(OrdersPresenter.ScreenEvent.RejectingFinished.INSTANCE)
	   					),
	   					OrdersPresenter.ScreenEvent.RejectingStarted.INSTANCE
	   			), 
	   			RejectionErrorMapper.INSTANCE
	   	);
	   	
	   	SourceFactory scheduler = SchedulerProvider.defaultScheduler();
		
		return new ObservableSubscribeOn(source, scheduler);
	}

	public ScreenEventSourceFunction(OrdersPresenter presenter) {
	    super(1);
	    this.presenter = presenter;
	}
}
