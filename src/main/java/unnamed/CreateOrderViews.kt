package unnamed

import android.widget.TextView

/*
 * View helpers of the create-order screen (CreateOrderFragment).
 */

/**
 * Sets the text only when it differs from the shown one (blank counts as none), so the cursor,
 * layout and accessibility events stay put on unchanged renders.
 */
fun TextView.setTextIfChanged(text: CharSequence?) {
    ViewCompat.setTextIfChanged(this, text)
}

/** The tariff's name in the create-order screen's list. */
fun OrderType.titleRes(): Int = when (this) {
    OrderType.CAR -> com.vtaxi.app.R.string.create_order_tariff_car
    OrderType.DELIVERY -> com.vtaxi.app.R.string.create_order_tariff_delivery
    OrderType.BUY_AND_DELIVERY -> com.vtaxi.app.R.string.create_order_tariff_buy_and_delivery
    OrderType.AUTO_RICKSHAW -> com.vtaxi.app.R.string.create_order_tariff_auto_rickshaw
    OrderType.MOTORCYCLE -> com.vtaxi.app.R.string.create_order_tariff_motorcycle
}

/** The tariff's icon; the delivery tariffs go by car. */
fun OrderType.iconRes(): Int = when (this) {
    OrderType.CAR, OrderType.DELIVERY, OrderType.BUY_AND_DELIVERY -> com.vtaxi.app.R.drawable.ic_automobile_16
    OrderType.AUTO_RICKSHAW -> com.vtaxi.app.R.drawable.ic_autorickshaw_16
    OrderType.MOTORCYCLE -> com.vtaxi.app.R.drawable.ic_motorcycle_16
}

/** Shows a tariff row through the app's binder, TariffCardBinder, the screen as its owner. */
fun BaseFragment.tariffBindHandler(vh: ItemViewHolder<TariffSelectable>) {
    TariffCardBinder(TariffListAdapter(this), vh).invoke(emptyList<Any>())
}

/**
 * The app's own stream (a screen's relay) as an RxJava 2 stream, for the view interfaces that hand
 * RxJava streams (rxbinding clicks) to their models: each subscriber subscribes to the source, and
 * disposing it ends that subscription.
 */
fun <T> SubscribableSource<T>.asRxObservable(): io.reactivex.Observable<T> =
    io.reactivex.Observable.create { emitter ->
        subscribe(object : ChannelSink<T> {
            override fun onSubscribe(handle: Startable) {
                emitter.setCancellable { handle.start() }
            }

            override fun onNext(value: T) = emitter.onNext(value)

            override fun onError(error: Throwable) {
                emitter.tryOnError(error)
            }

            override fun onComplete() = emitter.onComplete()
        })
    }
