/*
 * Turns the view model's offers into a timed stream. It stamps one shared DateHolder with the
 * current time, then maps each offer to a DriverOffer with the result handler's currency. It zips
 * those offers with a periodic tick (initial 0, period 3_000), passes the result through
 * NearestTimeLoader and then a switch driven by ProfileRefreshAction, and delivers the output on
 * the main-thread scheduler.
 */
package unnamed

class OrderTariffsLoader(@JvmField val viewModel: TrainingOffersViewModel) :
        Function1<TrainingOffersViewModel.Action.Finished, Observable<out TrainingOffersViewModel.Action>> {
    override fun invoke(p1: Any?): Observable<out TrainingOffersViewModel.Action> {
        val now = DateHolder()
        now.date = now()
        val offersSource = DriverOffersSource(*viewModel.offers.map {
            // Each offer expires 15 seconds after the moment it is mapped. That moment is read
            // fresh here, not taken from the shared start time.
            val expiresAt = now().plusSeconds(15L)
            val currency = viewModel.resultHandler.currency()
            val orderId = it.orderId
            val driver = it.driver
            val price = it.price
            val distance = it.distance
            DriverOffer(orderId, driver, price, distance, expiresAt, currency)
        }.toTypedArray())
        val interval = AsyncUtils.interval(0L, 3_000L, AppSchedulers.computation())
        val zipped = AsyncUtils.zip(offersSource, interval, FirstArgCombiner(FirstArgReturner.instance))
        val nearestTimeLoader = NearestTimeLoader(this, now)
        val mapped = TransformObservable(zipped, nearestTimeLoader)
        val refreshAction = ProfileRefreshAction(this, now)
        val switched = SwitchEmitter(mapped, refreshAction)
        val scheduler: Clock2 = AppSchedulers.mainThread()
        return SchedulerObservable(switched, scheduler)
    }
}
