/*
 * Handles a bid confirmation from the bidding view by comparing the presenter's starting bid price
 * with the currently selected one. If they match, it only shows a hint. Otherwise it builds a copy
 * of the presenter's order carrying the selected price and shows a waiting state. It then hands
 * the copy to an OpenOrderAction that runs when a delayed unit value arrives. Both branches return
 * the unit singleton.
 */
package unnamed;

public final class ApplyBidAction extends Lambda implements Function1<UnitValue, UnitValue> {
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
        // If the selected price still equals the order's, nothing is submitted and the view hints
        // to bargain.
        if (BiddingPresenter.stateOf(this.presenter).biddingPriceFrom == BiddingPresenter.stateOf(this.presenter).currentBiddingPrice) {
            this.view.showBargainHint();
        } else {
            BiddingPresenter biddingPresenter = this.presenter;
            SearchOrderState order = biddingPresenter.repository;
            // Copies the order's current payment, passing the presenter's selected bid price as
            // the only non-default value.
            Payment payment = Payment.copy(
                    order.payment,
                    null,
                    0,
                    BiddingPresenter.stateOf(biddingPresenter).currentBiddingPrice,
                    0,
                    null,
                    null,
                    null,
                    123
            );
            // Builds a new order value from the repository state that carries the new payment;
            // this value is what gets opened later.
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
            // value is emitted on the main thread.
            this.view.showWaitForOfferResponse(Duration.of(5L));
            SubscribableSource<kotlin.Unit> delayed = AsyncUtils.delay(
                    new ValueSource(kotlin.Unit.INSTANCE),
                    3000L
            );
            // The action keeps this lambda and the updated order so it can open that order when
            // the delayed source emits.
            OpenOrderAction action = new OpenOrderAction(this, updated);
            AsyncUtils.subscribe(delayed, false, null, null, null, action, 15);
        }
        return unit;
    }
}
