package unnamed

/**
 * The client's screen of drivers' price offers (BiddingFragment), as OffersViewModel binds it:
 * the offer the client accepts, "decline all", errors to show, and the offers state to draw.
 */
interface OffersView : StateView<OffersViewModel.OffersState> {
    val offerClicks: SubscribableSource<DriverOffer>

    val rejectAllClicks: SubscribableSource<Unit>

    fun showError(e: Throwable)
}
