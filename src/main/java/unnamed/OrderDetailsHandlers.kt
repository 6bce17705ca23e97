package unnamed

import com.google.firebase.firestore.DocumentSnapshot
import java.nio.charset.StandardCharsets

// The order's details feature's sources and handlers, as OrderDetailsFeature calls them
// (its effects' merge, the countdown and the reducer say what each effect means).

/** A completed order can be ordered again when every address of its route has a location. */
val CompletedOrderState.isRetryable: Boolean
    get() = route.addresses.isNotEmpty() && route.addresses.all { it.geoPoint != null }

/**
 * A countdown tick (one per 100 ms) as the share of [waitTime] left since [createdAt], in percent
 * (the progress bar's 0..100), or DistributionFinished once the time is up.
 */
class CountdownMapper(
    @Suppress("unused") private val feature: OrderDetailsFeature,
    private val waitTime: Duration,
    private val createdAt: Instant,
) : (Long) -> OrderDetailsFeature.Effect {
    override fun invoke(tick: Long): OrderDetailsFeature.Effect {
        val total = waitTime.toMillis()
        val left = total - Duration.between(createdAt, now()).toMillis()
        return if (total <= 0L || left <= 0L) {
            OrderDetailsFeature.Effect.DistributionFinished
        } else {
            OrderDetailsFeature.Effect.PriceOffered((left * 100L / total).toInt())
        }
    }
}

/** The countdown runs while it reports progress; the end (DistributionFinished) completes it. */
object CountdownLimit : (OrderDetailsFeature.Effect) -> Boolean {
    override fun invoke(effect: OrderDetailsFeature.Effect): Boolean = effect is OrderDetailsFeature.Effect.PriceOffered
}

/** The estimated route's drawing. */
object EstimatedRouteMapper : (EstimatedRoute) -> DrawingRoute {
    override fun invoke(route: EstimatedRoute): DrawingRoute = route.drawingRoute
}

object RouteDrawnMapper : (DrawingRoute) -> OrderDetailsFeature.Effect {
    override fun invoke(route: DrawingRoute): OrderDetailsFeature.Effect = OrderDetailsFeature.Effect.RouteDrawn(route)
}

/** The route from the user's location to the order: its distance. */
object DrawingRouteMapper : (EstimatedRoute) -> OrderDetailsFeature.Effect {
    override fun invoke(route: EstimatedRoute): OrderDetailsFeature.Effect =
        OrderDetailsFeature.Effect.DistanceChanged(route.distance)
}

/**
 * The actions that are requests (BookingActionMapper's); cancelling a booking waits for the view's
 * confirmation and a ride again leaves the screen (ActionClickObserver).
 */
object ActionFilter : (OrderAction) -> OrderAction? {
    override fun invoke(action: OrderAction): OrderAction? = when (action) {
        OrderAction.CANCEL_BOOKING, OrderAction.RETRY_RIDE, OrderAction.RETRY_RIDE_REVERSED -> null
        else -> action
    }
}

/** A JSON POST to the app's API (v2) with [body]. */
class OrderDetailsRequest(
    private val converter: JsonConverter,
    private val path: String,
    private val body: Any,
) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any {
        val builder = p1 as HttpRequest.HttpRequestBuilder
        builder.url = buildApiUrl(path, 2)
        val json = converter.toJson(body).toByteArray(StandardCharsets.UTF_8)
        builder.method("POST", RequestBody(json, JsonBodyParser.JSON_MEDIA_TYPE, json.size, 0))
        return UnitValue.INSTANCE
    }
}

/** Body of bidding/bet: the driver's price for the order. */
class BetBody(@JsonName("order_id") val orderId: Int, @JsonName("price") val price: Int)

/**
 * The request's answer as [effect]; a refused request fails: for an order's request ([ofOrder])
 * 404 (no such order) with NotFoundException and 409 (taken) with ConflictException, any other
 * with AuthException.
 */
private fun OrderDetailsFeature.post(
    path: String,
    body: Any,
    effect: OrderDetailsFeature.Effect,
    ofOrder: Boolean = true,
): Observable<OrderDetailsFeature.Effect> = send(OrderDetailsRequest(routeBuilder.gson, path, body), effect, ofOrder)

/** [post] with the request that [request] builds. */
private fun OrderDetailsFeature.send(
    request: Function1<*, *>,
    effect: OrderDetailsFeature.Effect,
    ofOrder: Boolean = true,
): Observable<OrderDetailsFeature.Effect> =
    MappedSingle<HttpResponse, OrderDetailsFeature.Effect>(
        routeBuilder.clientBuilder.toDataFlow(request),
        Function1<HttpResponse, OrderDetailsFeature.Effect> { response ->
            if (!(response as HttpResponse).isSuccessful) throw when {
                ofOrder && response.code == 404 -> NotFoundException()
                ofOrder && response.code == 409 -> ConflictException()
                else -> AuthException(response)
            }
            effect
        }
    ).asFlow()

/** A completion source followed by [effect]. */
private fun Subscription.then(effect: OrderDetailsFeature.Effect): Observable<OrderDetailsFeature.Effect> =
    Rx.andThen(this, JustSource(effect))

/** The view's confirmed cancellations of the booking. */
object CountdownTriggerSelector : Function1<TimerView, Observable<Unit>> {
    override fun invoke(view: Any?): Any = (view as TimerView).cancelSubject
}

/** A confirmed cancellation: the booking is cancelled (Closed). */
class CountdownHandler(private val feature: OrderDetailsFeature) : (Unit) -> SubscribableSource<out OrderDetailsFeature.Effect> {
    override fun invoke(unit: Unit): SubscribableSource<out OrderDetailsFeature.Effect> =
        RxSource(
            feature.ride.cancelBooking(feature.order.id).then(OrderDetailsFeature.Effect.Closed).toRxObservable()
                .startWith(OrderDetailsFeature.Effect.ActionChanged(OrderAction.CANCEL_BOOKING))
        )
}

/** The driver's offer document of the order: its status and when it was made. */
class DistributionOffer(val status: String?, val createdAt: Instant?)

object OfferSnapshotMapper : (DocumentSnapshot) -> DistributionOffer {
    override fun invoke(snapshot: DocumentSnapshot): DistributionOffer =
        DistributionOffer(
            snapshot.getString("status"),
            snapshot.getLong("created_at")?.let { Instant.ofEpochSecond(it) }
        )
}

/**
 * The offer's status as effects: while it waits, the distribution's countdown (then
 * DistributionFinished); accepted is Opened, declined by the client Refreshed, given to another
 * driver Reset.
 */
class DistributionProgressHandler(private val feature: OrderDetailsFeature) : (DistributionOffer) -> SubscribableSource<out OrderDetailsFeature.Effect> {
    override fun invoke(offer: DistributionOffer): SubscribableSource<out OrderDetailsFeature.Effect> = when (offer.status) {
        "waiting" -> {
            @Suppress("UNCHECKED_CAST")
            val countdown = feature.countdown(
                offer.createdAt ?: now(),
                feature.order.project.settings.distributionDuration
            ) as SubscribableSource<OrderDetailsFeature.Effect>
            RxSource(countdown.toRxObservable().concatWith(io.reactivex.Observable.just(OrderDetailsFeature.Effect.DistributionFinished)))
        }
        "accepted" -> JustSource(OrderDetailsFeature.Effect.Opened)
        "declined" -> JustSource(OrderDetailsFeature.Effect.Refreshed)
        "rejected" -> JustSource(OrderDetailsFeature.Effect.Reset)
        else -> emptyFlow()
    }
}

/** A tap on delete asks the view to confirm; the confirmation passes on. */
object DeleteClicksSelector : Function1<TimerView, Observable<Unit>> {
    override fun invoke(view: Any?): Any {
        val timerView = view as TimerView
        return RxSource(
            timerView.deleteClicks.toRxObservable()
                .doOnNext { timerView.showDeleteConfirmation() }
                .switchMap { timerView.deleteConfirmSubject.toRxObservable().take(1) }
        )
    }
}

/**
 * A confirmed delete: Reloaded (the loader), the order leaves the history, HistoryDeleted. No
 * request class of the code deletes history; order/history/delete is this screen's own (the
 * backend stand-in does not answer it yet, so a delete fails as handleError shows).
 */
class DeleteHistoryHandler(private val feature: OrderDetailsFeature) : (Unit) -> SubscribableSource<out OrderDetailsFeature.Effect> {
    override fun invoke(unit: Unit): SubscribableSource<out OrderDetailsFeature.Effect> =
        RxSource(
            feature.post("order/history/delete", OrderIdBody(feature.order.id), OrderDetailsFeature.Effect.HistoryDeleted, false)
                .toRxObservable().startWith(OrderDetailsFeature.Effect.Reloaded)
        )
}
