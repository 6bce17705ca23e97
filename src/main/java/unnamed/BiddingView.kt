package unnamed

/**
 * The driver training's order details (TrainingOrderDetailsFragment) as its BiddingPresenter sees it: the
 * price slider, the accept/offer button, the toolbar's back, the training's two messages with their
 * confirmations, the hint to bargain and the wait for the client's answer to an offer.
 */
interface BiddingView : StateView<Any> {
    fun priceChanges(): Observable<Float>
    fun primaryActionClicks(): Observable<Unit>
    fun backClicks(): Observable<Unit>
    fun showFirstTestDriverMessage()
    fun firstMessageConfirmations(): Observable<Unit>
    fun showSecondTestDriverMessage()
    fun secondMessageConfirmations(): Observable<Unit>
    fun showBargainHint()
    fun showWaitForOfferResponse(state: Duration)
}

/** The view's price changes (slider moves). */
object DebouncedViewEvents : Function1<BiddingView, SubscribableSource<Float>> {
    override fun invoke(p1: Any?): Any? = (p1 as BiddingView).priceChanges()
}

/** A moved price, whole units of the slider. */
object DebouncedIntentMapper : Function1<Float, BiddingPresenter.Intent2> {
    override fun invoke(p1: Any?): Any? = BiddingPresenter.Intent2.PriceChanged((p1 as Float).toInt())
}

/** The first message's confirmations. */
object DirectViewEvents : Function1<BiddingView, SubscribableSource<Unit>> {
    override fun invoke(p1: Any?): Any? = (p1 as BiddingView).firstMessageConfirmations()
}

/** A confirmed first message. */
object DirectIntentMapper : Function1<Unit, BiddingPresenter.Intent2> {
    override fun invoke(p1: Any?): Any? = BiddingPresenter.Intent2.FirstOverlayShown.INSTANCE
}

/** The second message's confirmations. */
object FilteredViewEvents : Function1<BiddingView, SubscribableSource<Unit>> {
    override fun invoke(p1: Any?): Any? = (p1 as BiddingView).secondMessageConfirmations()
}

/** Lets the second message's confirmation through once the first was confirmed. */
class SecondMessageFilter(private val presenter: BiddingPresenter) : ArgumentMapper<Unit, Boolean> {
    override fun invoke(p1: Any?): Any? = BiddingPresenter.stateOf(presenter).firstOverlayShowed
}

/** The first message confirmed: the second one follows. */
class SecondMessageAction(private val view: BiddingView) : Function1<Unit, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        view.showSecondTestDriverMessage()
        return UnitValue.INSTANCE
    }
}
