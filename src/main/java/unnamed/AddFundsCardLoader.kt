/*
 * Sends a top-up request for the selected card through the analytics builder and returns it as a
 * stream of actions. The amount is scaled first, and each result is mapped to an action.
 */
package unnamed

class AddFundsCardLoader(
    private val presenter: CardBindViewModel
) : Function1<Unit, SubscribableSource<out CardBindViewModel.Action>> {

    override fun invoke(p1: Any?): SubscribableSource<out CardBindViewModel.Action> {

        // When the project has needDiv set, the stored amount is multiplied by 100, so 5 becomes
        // 500. toInt later drops any fraction.
        val data = if (presenter.resourceProvider.project?.needDiv == true) {
            (presenter.store.state.amount * 100)
        } else {
            presenter.store.state.amount
        }


        val replenish2 = presenter.analytics.builder
            .toDataFlow(
                CardReplenishRequest(
                    presenter.analytics,
                    (presenter.store.state.selectedCard as CardItem.Card).id,
                    data.toInt()
                )
            )

        // AddFunds is emitted first, and a failure becomes an Error action instead of ending the stream.
        return replenish2.errorNoFlow(ReplenishCallback(presenter.analytics))
            .toObservable()
            .map(ReplenishResultMapper)
            .catchErrors(ThrowableToErrorMapper.INSTANCE)
            .startWith(CardBindViewModel.Action.AddFunds.INSTANCE)
    }

}
