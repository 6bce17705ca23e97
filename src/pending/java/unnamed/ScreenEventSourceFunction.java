package unnamed;

public final class ScreenEventSourceFunction extends LambdaBase implements Function1<UnitValue, SubscribableSource<? extends OrdersPresenter.ScreenEvent>> {

	public final OrdersPresenter presenter;
	
	@Override
	public Object invoke(Object object) {
		
		ValueSource<HttpResponse> request = ModelMappersKt.toDataFlow(

				presenter.clock.source,
				RejectDistributionRequest.INSTANCE
	
		);

		DeferredFlow flow = new DeferredFlow(new MappedSource(request, RejectionMapper.INSTANCE));

	   	// Errors are handed to EventMapper. The combined stream is then wrapped to run on the
	   	// default scheduler.
	   	SubscribableSource source = FlowKt.catchErrors(
	   			FlowKt.startWith(
	   					Rx.combine(
	   							flow, 
	   							new ResultWrapper(OrdersPresenter.ScreenEvent.RejectingStarted.INSTANCE)
	   					),
	   					OrdersPresenter.ScreenEvent.RejectingFinished.INSTANCE
	   			), 
	   			EventMapper.INSTANCE
	   	);
	   	
	   	TaskScheduler scheduler = SchedulerProvider.defaultScheduler();
		
		return new SchedulingSource(source, scheduler);
	}

	public ScreenEventSourceFunction(OrdersPresenter presenter) {
	    super(1);
	    this.presenter = presenter;
	}
}
