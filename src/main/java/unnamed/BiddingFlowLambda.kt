package unnamed

/**
 * The client takes a driver's offer: the other offers of the order are declined
 * (bidding/declinebet), so only the taken one stays for its driver. Loading comes first, then
 * Idle when the decline is done (or at once when there is no other offer), or Failure.
 */
class BiddingFlowLambda(
    private val owner: OffersViewModel
) : Function1<DriverOffer, SubscribableSource<out OffersViewModel.Action>> {

    override fun invoke(p1: Any?): Any {
        val taken = p1 as DriverOffer
        val others = (owner.getState() as OffersViewModel.OffersState).offers
            .filter { it.driver.id != taken.driver.id }
            .map { it.driver.id }
        if (others.isEmpty()) {
            return JustSource<OffersViewModel.Action>(OffersViewModel.Action.Idle.INSTANCE)
        }
        return declineOffers(owner.dataSource, taken.orderId, others)
    }
}
