package unnamed

import com.google.firebase.firestore.QuerySnapshot
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * The offers of the client's booked order as the offers screen's actions (OffersViewModel): no
 * booking gives Empty; otherwise each change of the order's price_offers documents gives the
 * offers (Loaded) and the share of bidding time left (Progress): the time from [start] (when the
 * screen's view model was made) to the first offer's autocancel, in percent of what is left now.
 */
class LoadOffers(
    private val owner: OffersViewModel,
    private val start: Instant
) : Function1<Booking?, SubscribableSource<out OffersViewModel.Action>> {

    override fun invoke(p1: Any?): Any {
        val booking = p1 as Booking? ?: return JustSource<OffersViewModel.Action>(OffersViewModel.Action.Empty.INSTANCE)
        val mapper = OfferMapper(owner.dataSource, booking)
        val offers = FlowKt.map<QuerySnapshot, List<DriverOffer>>(
            owner.dataSource.getPriceOffers(booking), Function1<QuerySnapshot, List<DriverOffer>> { mapper(it as QuerySnapshot) }
        )
        return FlatMapSource<List<DriverOffer>, OffersViewModel.Action>(offers, Function1<List<DriverOffer>, SubscribableSource<OffersViewModel.Action>> {
            @Suppress("UNCHECKED_CAST")
            val list = it as List<DriverOffer>
            FlowKt.mergeArray(
                JustSource<OffersViewModel.Action>(OffersViewModel.Action.Loaded(list)),
                JustSource<OffersViewModel.Action>(OffersViewModel.Action.Progress(progressLeft(list)))
            )
        })
    }

    private fun progressLeft(offers: List<DriverOffer>): Int {
        val end = offers.mapNotNull { it.availableUntil }.minOrNull() ?: return 100
        val total = Duration.between(start, end).toMillis()
        if (total <= 0) return 0
        val left = Duration.between(now(), end).toMillis()
        return (left * 100 / total).toInt().coerceIn(0, 100)
    }
}
