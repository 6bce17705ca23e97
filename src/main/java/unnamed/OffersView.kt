package unnamed

/**
 * A screen of drivers' price offers as its view model binds it: the offer the client accepts and
 * "decline all". Both offer screens are one: the order's (BiddingFragment, OffersViewModel) and the
 * training ride's (BiddingScreen, TrainingOffersViewModel), each with the state type its model draws.
 */
interface OffersView<State> : StateView<State> {
    val offerClicks: SubscribableSource<DriverOffer>

    val rejectAllClicks: SubscribableSource<Unit>
}

/** The order's offers screen (BiddingFragment): it also shows the errors of its actions. */
interface PriceOffersView : OffersView<OffersViewModel.OffersState> {
    fun showError(e: Throwable)
}
