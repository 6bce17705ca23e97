package unnamed

import io.reactivex.functions.BiFunction
import org.threeten.bp.Instant

/*
 * The training bidding's model (TrainingOffersViewModel, OrderTariffsLoader, NearestTimeLoader): the
 * names its streams use.
 */

/** The model's own actions, taken anew on each subscription (the refresh loop). */
class OffersSupplier(private val viewModel: TrainingOffersViewModel) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = viewModel.actions
}

/** A Finished action (OrderTypePredicate lets only those pass) as that type. */
object OffersMapper : Function1<Any?, TrainingOffersViewModel.Action.Finished> {
    override fun invoke(p1: Any?): Any = p1 as TrainingOffersViewModel.Action.Finished
}

/** A refresh asks for the next round of offers: the round so far is finished. */
object TriggerMapper : Function1<Any?, TrainingOffersViewModel.Action.Finished> {
    override fun invoke(p1: Any?): Any = TrainingOffersViewModel.Action.Finished.INSTANCE
}

/** The first training message read. */
object RefreshSelector : Function1<BiddingContract, SubscribableSource<Unit>> {
    override fun invoke(p1: Any?): Any = (p1 as BiddingContract).refreshEvents()
}

/** The first message read is recorded, so it is not shown again. */
object FirstOverlayMapper : Function1<Any?, TrainingOffersViewModel.Action.FirstOverlayShown> {
    override fun invoke(p1: Any?): Any = TrainingOffersViewModel.Action.FirstOverlayShown.INSTANCE
}

/** After the first message the second one is shown. */
class OffersRenderer(private val view: BiddingContract) : Function1<Any?, UnitValue> {
    override fun invoke(p1: Any?): Any {
        view.showSecondOverlay()
        return UnitValue.INSTANCE
    }
}

/** The time a round of offers is counted from (set when the round starts). */
class DateHolder {
    @JvmField
    var date: Instant? = null
}

/** The round's offers, one after the other. */
class DriverOffersSource(vararg offers: DriverOffer) : Observable<DriverOffer> by
    RxSource<DriverOffer>(io.reactivex.Observable.fromArray(*offers))

/** The two-argument function as the combiner a zip takes. */
class FirstArgCombiner<A, B, R>(private val function: TwoArgFunction<A, B, R>) : BiFunction<A, B, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: A, second: B): R = function.invoke(first, second) as R
}

/** A switch-map (TransformedSource): each value's stream replaces the one before. */
fun <T, R> TransformObservable(source: SubscribableSource<out T>, mapper: Function1<in T, out SubscribableSource<out R>>): Observable<R> =
    TransformedSource<T, R>(source, mapper)

/** The source's values; when it ends, the action runs (before the end is passed on). */
class SwitchEmitter<T>(source: SubscribableSource<out T>, action: Function0<*>) : Observable<T> by
    RxSource<T>(source.toRxObservable().doOnComplete { action.invoke() })

/** The source's values until one after which the predicate answers true (that one included). */
class TakeUntilSource<T>(source: SubscribableSource<out T>, predicate: Function1<*, *>) : Observable<T> by
    RxSource<T>(source.toRxObservable().takeUntil(io.reactivex.functions.Predicate { predicate.invoke(it) == true }))

typealias SchedulerObservable<T> = ObserveOnSource<T>

typealias AppSchedulers = SourceFactories

/**
 * A countdown tick as the share of the round's time left, from 100 down to 0 (when the offers
 * expire and the list empties).
 */
class OfferProgressMapper(private val loader: NearestTimeLoader, private val duration: Duration) :
    Function1<Long, TrainingOffersViewModel.Action.Progress> {
    override fun invoke(p1: Any?): Any {
        val elapsed = Duration.between(loader.timeSource.date, now()).toMillis()
        val total = duration.toMillis()
        val left = if (total <= 0) 0 else ((total - elapsed) * 100 / total).toInt()
        return TrainingOffersViewModel.Action.Progress(maxOf(0, left))
    }
}
