package unnamed

/**
 * The bidding screen's scope object: the offers view model that BiddingFragment binds to its
 * lifecycle. It lives as long as the screen's presenter holder keeps it.
 */
class BiddingPresenterImpl(private val viewModel: OffersViewModel) {
    fun viewModel(): OffersViewModel = viewModel
}
