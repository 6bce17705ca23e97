package unnamed

/** Picks out of the feature's effects the ones bind shows on the view. */
enum class ViewEffectFilter : (OrderDetailsFeature.Effect) -> Boolean {
    FAILURE { override fun invoke(effect: OrderDetailsFeature.Effect) = effect is OrderDetailsFeature.Effect.Failed },
    OPENED { override fun invoke(effect: OrderDetailsFeature.Effect) = effect === OrderDetailsFeature.Effect.Opened },
    RETRIED { override fun invoke(effect: OrderDetailsFeature.Effect) = effect === OrderDetailsFeature.Effect.Retried },
    EDITED { override fun invoke(effect: OrderDetailsFeature.Effect) = effect === OrderDetailsFeature.Effect.Edited },
    CLOSED { override fun invoke(effect: OrderDetailsFeature.Effect) = effect === OrderDetailsFeature.Effect.Closed },
    REFRESHED { override fun invoke(effect: OrderDetailsFeature.Effect) = effect === OrderDetailsFeature.Effect.Refreshed },
    RESET { override fun invoke(effect: OrderDetailsFeature.Effect) = effect === OrderDetailsFeature.Effect.Reset }
}

/** A Failed effect's error. */
object FailureEffectMapper : (OrderDetailsFeature.Effect) -> Throwable {
    override fun invoke(effect: OrderDetailsFeature.Effect): Throwable =
        (effect as OrderDetailsFeature.Effect.Failed).error
}

/** The effects that carry nothing for the view: only that they happened. */
object OpenedEffectMapper : (OrderDetailsFeature.Effect) -> Unit { override fun invoke(effect: OrderDetailsFeature.Effect) = Unit }
object RetriedEffectMapper : (OrderDetailsFeature.Effect) -> Unit { override fun invoke(effect: OrderDetailsFeature.Effect) = Unit }
object EditedEffectMapper : (OrderDetailsFeature.Effect) -> Unit { override fun invoke(effect: OrderDetailsFeature.Effect) = Unit }
object ClosedEffectMapper : (OrderDetailsFeature.Effect) -> Unit { override fun invoke(effect: OrderDetailsFeature.Effect) = Unit }
object RefreshedEffectMapper : (OrderDetailsFeature.Effect) -> Unit { override fun invoke(effect: OrderDetailsFeature.Effect) = Unit }
object ResetEffectMapper : (OrderDetailsFeature.Effect) -> Unit { override fun invoke(effect: OrderDetailsFeature.Effect) = Unit }

/** A failure goes to the view's error handling. */
class FailureObserver(private val view: TimerView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = view.handleError(error)
}

// Which dialog each effect opens follows the handlers that emit it (OrderDetailsHandlers.kt): the
// offer document's accepted/declined/rejected are Opened/Refreshed/Reset, a bet made is Edited,
// taking the booked order is Retried, a cancelled booking is Closed.
class OpenedObserver(private val view: TimerView) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = view.showBookingAccepted()
}

class RetriedObserver(private val view: TimerView) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = view.showBookingAccepted()
}

class ClosedObserver(private val view: TimerView) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = view.showBookingCancelled()
}

/** A bet made: the view waits for the client's answer. */
class EditedObserver(private val view: TimerView) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = view.showOfferWaitDialog(OrderDetailsFeature.defaultInterval)
}

/** The client declined the driver's offer. */
class RefreshedObserver(private val view: TimerView) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = view.showOfferDeclined()
}

/** The distributed order went to another driver. */
class ResetObserver(private val view: TimerView) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = view.showAutoDistributionDeclined()
}

/**
 * Each map tap expands or collapses the map panel; it starts collapsed, as the state's
 * isMapExpanded does (MapExpandedMapper flips that on the same taps).
 */
class MapClickObserver(private val view: TimerView) : (Unit) -> Unit {
    private var expanded = false

    override fun invoke(unit: Unit) {
        expanded = !expanded
        view.animateMapPanel(expanded)
    }
}

/**
 * Each click is tracked (OrderActionHandler); the clicks that are no request (ActionFilter drops
 * them) go on to StateChangeHandler2: cancelling a booking asks the view to
 * confirm, a ride again (or back) hands the route to the client's map and leaves the screen.
 */
class ActionClickObserver(private val feature: OrderDetailsFeature, private val view: TimerView) : (OrderAction) -> Unit {
    override fun invoke(action: OrderAction) {
        OrderActionHandler.INSTANCE.invoke(Analytics, action)
        StateChangeHandler2(feature, view).invoke(action)
    }
}

/** The price the driver sets on the view's slider, in whole units. */
object BiddingPriceSelector : Function1<TimerView, Observable<Int>> {
    override fun invoke(view: Any?): Any = (view as TimerView).sliderValues.map { it.toInt() }
}

/** The view's map taps, which toggle the map panel. */
object MapToggleSelector : Function1<TimerView, Observable<Unit>> {
    override fun invoke(view: Any?): Any = (view as TimerView).mapSubject
}

/** Lets a slider price through only when it differs from the price the state already holds. */
class BiddingPriceFilter(private val feature: OrderDetailsFeature) : (Int) -> Boolean {
    override fun invoke(price: Int): Boolean = price != feature.state.currentBiddingPrice
}

/** A map tap flips the map panel: the effect carries the opposite of the state's expansion. */
class MapExpandedMapper(private val feature: OrderDetailsFeature) : (Unit) -> OrderDetailsFeature.Effect {
    override fun invoke(unit: Unit): OrderDetailsFeature.Effect =
        OrderDetailsFeature.Effect.EnabledChanged(!feature.state.isMapExpanded)
}
