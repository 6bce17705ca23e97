package unnamed

/**
 * The client takes a driver's offer: the other offers of the order are declined
 * (bidding/declinebet, the code's only request on offers), so only the taken one stays and the
 * backend gives the order to its driver; with no other offer the list is empty. Loading comes
 * first, then Idle when the decline is done, or Failure.
 */
class BiddingFlowLambda(
    private val owner: OffersViewModel
) : Function1<DriverOffer, SubscribableSource<out OffersViewModel.Action>> {

    override fun invoke(p1: Any?): Any {
        val taken = p1 as DriverOffer
        val others = (owner.getState() as OffersViewModel.OffersState).offers
            .filter { it.driver.id != taken.driver.id }
            .map { it.driver.id }
        return declineOffers(owner.dataSource, taken.orderId, others)
    }
}
