package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The client's order screen bound to OrderFeature, which follows the
 * active order and its rating: between the view's start and stop the screen is the feature's
 * OrderHolder, the text of the rating's comment sheet (CommentScreen, on screenResults) reaches the
 * feature, and the screen's own clicks that the feature does not hold are bound here: the route and
 * the car on the map, and the notice on changing the price of a route under way.
 */
class ClientOrderFeature(val feature: OrderFeature, val screenResults: ScreenResults) : Disposable {

    /** What a watched order reports: its order changed, or a watch failed. */
    sealed class Effect {
        class OrderChanged(val order: BaseOrder?) : Effect()
        class Error(val error: Throwable) : Effect()
    }

    private val commentSubscription = screenResults.of(ImageItem::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { item -> feature.chatSubject.onNext(item) }

    /** The route's addresses. */
    fun routePoints(): List<GeoPoint> =
        feature.currentState().order?.route?.addresses?.mapNotNull { it.geoPoint } ?: emptyList()

    /** The driver's last point, or the route while it is not known. */
    fun carPoints(): List<GeoPoint> = feature.currentState().driverRoute?.takeLast(1) ?: routePoints()

    /**
     * Binds the screen while its view exists: setupViews for each new view, then, between the
     * view's start and stop, the feature draws its state on it and takes its clicks.
     */
    fun bindTo(view: ActiveOrderView, lifecycleOwner: Fragment) {
        val viewObserver = Observer<LifecycleOwner?> { owner ->
            if (owner != null) {
                view.setupViews(lifecycleOwner.requireView(), null)
                owner.lifecycle.addObserver(ViewBinding(view, lifecycleOwner))
            }
        }
        lifecycleOwner.viewLifecycleOwnerLiveData.observeForever(viewObserver)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycleOwner.viewLifecycleOwnerLiveData.removeObserver(viewObserver)
            }
        })
    }

    private inner class ViewBinding(
        private val view: ActiveOrderView,
        private val fragment: Fragment
    ) : LifecycleEventObserver {
        private val subscriptions = mutableListOf<Startable>()

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> bind()
                Lifecycle.Event.ON_STOP -> unbind()
                else -> Unit
            }
        }

        private fun bind() {
            subscriptions += feature.render(OrderHolder(view, fragment))
            subscriptions += view.routeClicks().subscribeBy(onNext = { view.showRouteOnMap(routePoints()) })
            subscriptions += view.carClicks().subscribeBy(onNext = { view.showRouteOnMap(carPoints()) })
            subscriptions += view.changePriceOfRouteClicks().throttleClicks(THROTTLE_PERIOD_MILLIS)
                .subscribeBy(onNext = { view.showChangePriceDialog() })
        }

        private fun unbind() {
            subscriptions.forEach { it.start() }
            subscriptions.clear()
        }
    }

    override fun start() {
        commentSubscription.dispose()
        feature.start()
    }

    override fun isCancelled(): Boolean = feature.isCancelled

    companion object {
        /** Clicks closer together than this are dropped after the first. */
        private const val THROTTLE_PERIOD_MILLIS = 500L
    }
}
