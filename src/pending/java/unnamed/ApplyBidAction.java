package unnamed;

public final class ApplyBidAction extends LambdaScalar1 implements Func1<UnitValue, UnitValue> {
    public final BiddingPresenter presenter;
    public final BiddingView view;

    public ApplyBidAction(BiddingPresenter presenter, BiddingView view) {
        super(1);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        // If the selected value still equals the original, nothing is submitted and the view just
        // closes.
        if (BiddingPresenter.stateOf(this.presenter).originalValue == BiddingPresenter.stateOf(this.presenter).selectedValue) {
            this.view.close();
        } else {
            BiddingPresenter biddingPresenter = this.presenter;
            SearchOrderState order = biddingPresenter.repository;
            // The new payment carries the selected value. The order from the repository is copied,
            // not modified.
            Payment payment = Payment.copy(
                    order.payment,
                    null,
                    0,
                    BiddingPresenter.stateOf(biddingPresenter).selectedValue,
                    0,
                    null,
                    null,
                    null,
                    123
            );
            SearchOrderState updated = SearchOrderState.copy(
                    order,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    payment,
                    null,
                    null,
                    false,
                    false,
                    false,
                    false,
                    null,
                    false,
                    32703
            );
            // Progress is shown first. The updated order opens only after the 3000 ms delayed unit
            // value is emitted on the default scheduler.
            this.view.showProgress(TimeSpan.of(5L));
            AsyncValue delayed = AsyncUtils.delay(
                    new ValueSource(unit),
                    3000L,
                    SchedulerProvider.defaultScheduler(),
                    false,
                    4
            );
            OpenOrderAction action = new OpenOrderAction(this, updated);
            AbstractSubscriber errorHandler = new AbstractSubscriber();
            // The callback receives the updated copy, so a later change to the repository order
            // does not affect what opens.
            AsyncUtils.subscribe(delayed, new CallbackAdapter2(errorHandler, action, null, null));
        }
        return unit;
    }
}
