package unnamed

import io.reactivex.Observable
import java.util.WeakHashMap

/*
 * What the free-order screen's sounds read of its presenter (FreeOrdersFragment.onCreate): the
 * stream of the screen's states, the orders not seen before, and the ringtones the driver chose
 * for a new order and for a distribution (AppSettings; null while switched off).
 */

/** Each state of the presenter's store (the current one first), as an RxJava stream. */
val OrdersPresenter.states: Observable<OrdersPresenter.ScreenState>
    get() = Observable.create { emitter ->
        val subscription = Rx.subscribe<Any?>(
            store, false, null, null, null,
            Function1<OrdersPresenter.ScreenState, UnitValue> {
                emitter.onNext(it as OrdersPresenter.ScreenState)
                UnitValue.INSTANCE
            }
        )
        emitter.setCancellable { subscription.dispose() }
    }

/** The free orders of a state: the current orders, then the pre-orders. */
val OrdersPresenter.ScreenState.freeOrders: List<DistancedFreeOrder>
    get() = currentOrders + preOrders

/** The state as the screen shows it. */
val OrdersPresenter.ScreenState.viewState: OrdersPresenter.ScreenState
    get() = this

val OrdersPresenter.ScreenState.hasDistribution: Boolean
    get() = hasDistribution()

private val seenOrderIds = WeakHashMap<OrdersPresenter, MutableSet<Int>>()

/**
 * The orders among these that this presenter has not given before, or null when there are none.
 * The first list seen is new as a whole.
 */
fun OrdersPresenter.newOrders(orders: List<DistancedFreeOrder>): List<DistancedFreeOrder>? =
    synchronized(seenOrderIds) {
        val seen = seenOrderIds.getOrPut(this) { mutableSetOf() }
        orders.filter { seen.add(it.order.id) }.takeIf { it.isNotEmpty() }
    }

/** The new-order ringtone's uri, or null when that sound is off. */
fun OrdersPresenter.newOrderRingtone(orders: List<DistancedFreeOrder>): String? =
    settingsRepository.newOrderRingtone.takeIf { it.enabled && orders.isNotEmpty() }?.path

/**
 * The distribution's sound (SoundLabelLookup: the chosen ringtone when the system sound is on, else
 * the app's own), or null when that sound is off or nothing is offered.
 */
fun OrdersPresenter.distributionRingtone(distribution: Distribution): String? =
    if (distribution.orders.isEmpty()) null
    else SoundLabelLookup(this).invoke(distribution.orders.map { it.order.id }.toSet())
