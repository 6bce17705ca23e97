package unnamed

/**
 * The change-price sheet as ChangePriceFeature binds it, under the feature's names for the
 * screen's sources (PresenterView): minus, plus and change clicks, the info button's clicks and
 * the info dialog, a failed change.
 */
interface ChangePriceView : PresenterView {
    fun clickDecrease(): SubscribableSource<Unit> = showEmpty().map { Unit }

    fun clickIncrease(): SubscribableSource<Unit> = showLoading().map { Unit }

    fun clickChange(): SubscribableSource<Unit> = showDetails().map { Unit }

    /** An info click: the dialog that explains the price change. */
    fun showContent(click: Any?) = hideDetails()

    fun showFailed(failed: ChangePriceFeature.Effect.Failed) = showError(failed.error)
}

/** The presenter of the change-price sheet: its feature, disposed with the sheet's scope. */
interface ChangePricePresenter {
    val model: ChangePriceFeature
}

class ChangePricePresenterImpl(override val model: ChangePriceFeature) : ChangePricePresenter, Disposable {
    override fun start() = model.start()

    override fun isCancelled(): Boolean = model.isCancelled
}

/**
 * Changes the order's price at the backend (order/price/change v3, BookingRepository): Confirm at
 * once, then Changed, or Failed with the error.
 */
class PriceFormatter(private val bookingRepository: BookingRepository) {
    fun changePrice(orderId: Int, price: Int): Observable<ChangePriceFeature.Effect> {
        val change = Rx.andThen(
            DispatchedOperation(bookingRepository.changePrice(orderId, price), SchedulerProvider.io()),
            JustSource<ChangePriceFeature.Effect>(ChangePriceFeature.Effect.Changed)
        )
        val safe = FlowKt.catchErrors<ChangePriceFeature.Effect>(change, Function1<Throwable, ChangePriceFeature.Effect> {
            ChangePriceFeature.Effect.Failed(it as Throwable)
        })
        return FlowKt.startWith(safe, ChangePriceFeature.Effect.Confirm)
    }
}

/** The project's price steps (needDiv, biddingStep), as the change-price feature names them. */
typealias PriceStep = Project
