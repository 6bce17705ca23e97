package unnamed

import android.content.Context
import android.location.LocationManager

// The names that OrderFeature gives to types and calls that stand here under
// other names: the stream operators, the view model base, the order model, the repositories and
// the screens it opens.

typealias SimpleEventRelay<T> = PublishEventRelay<T>

/** A subject of one subscriber at a time that keeps the last values sent while nobody listens. */
typealias ValueChannel<T> = Observable2<T>

/** The BufferedSubject that calls onClose when its subscriber leaves. */
fun <T> BufferedValueChannel(capacity: Int, onClose: () -> Unit): ValueChannel<T> =
    BufferedSubject(capacity, Function0<Any?> { onClose() })

/** The client's orders as the order model names them: searched for a driver, and taken by one. */
typealias PendingOrder = SearchOrderState
typealias AssignedOrder = AcceptedOrder

/** A time to the driver's arrival, read in minutes. */
typealias Minutes = org.threeten.bp.Duration

/** The position the device knew last stands for the map's first point before an order comes. */
typealias DriverSource = DeviceLocationProvider

/** The screens that OrderFeature opens. */
typealias PriceScreen = ChangePriceFragment
typealias PaymentMethodScreen = PaymentSelectorFragment
typealias OrderDetailsScreen = OrderDetailsFragment
typealias PriceOffersScreen = BiddingFragment
/** The actions on an order of the given id: its cancellation. */
typealias OrderMenuScreen = CancelOrderFragment

/** The active order's screen: it shows the booking the repository holds. */
object ActiveOrderScreen {
    @Suppress("UNUSED_PARAMETER")
    fun newInstance(booking: Booking): BaseFragment = ClientOrderFragment()
}

/** The last position the location providers know, or null without one (or without permission). */
fun DeviceLocationProvider.lastPosition(): GeoPoint? {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
    return try {
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .mapNotNull { provider -> manager.getLastKnownLocation(provider) }
            .maxByOrNull { it.time }
            ?.let { GeoPoint(it.latitude, it.longitude) }
    } catch (e: SecurityException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}

/** The client's booking: the repository's active order. */
fun BookingRepository.activeOrders(): Observable<Booking?> = observeBooking()

fun BookingRepository.activeOrder(): Booking? = currentBooking()

fun BookingRepository.setActiveOrder(booking: Booking?) = setBooking(booking)

fun BaseOrder.id(): Int = id

fun BaseOrder.project(): Project = project

fun BaseOrder.payment(): Payment = payment

/** The price the order is placed at, without paid waiting. */
val Payment.value: Int
    get() = currentPrice

/** The price to pay (with paid waiting). */
fun Payment.total(): Int = amountOf(this)

val Payment.option: PaymentMethod
    get() = method

val Project.center: GeoPoint
    get() = location

/**
 * The drivers of an order and where they are. The order documents carry the assigned driver but
 * no position of any driver, so every location is null.
 */
class Performers(val items: List<Performer>) {
    /** The first driver, or one without a driver and position while nobody has taken the order. */
    fun primary(): Performer = items.firstOrNull() ?: Performer(null, null)
}

class Performer(val driver: Driver?, val location: GeoPoint?)

fun BaseOrder.performers(): Performers =
    Performers(listOfNotNull((this as? AcceptedOrder)?.driver).map { Performer(it, null) })

/** A route to show: its points and, when known, the time it takes. */
class ZoneData(val points: List<GeoPoint>?, val arrivalTime: Minutes?)

/** Screens go over the main screen: a replacement is the next screen there. */
fun EventChannel.replaceScreen(screen: BaseFragment) = enqueue(screen)

/** A dialog or sheet opens over the screen that owns the queue. */
fun EventChannel.navigateTo(screen: BaseDialogFragment) = cancelTask(screen)

/** The schedulers that OrderFeature's effects are dispatched on. */
object DispatcherProvider {
    /**
     * The effects reach ReducerStore, which takes them on the main thread only: they are
     * dispatched there, off the threads of the repositories and requests that made them.
     */
    fun background(): SourceFactory = SchedulerProvider.mainThread()
}

// Streams: each name below builds the stream type that does that work here.

/** The stream as a Stream (Observable) type. */
fun <T> SubscribableSource<out T>.asStream(): Stream<T> =
    this as? Stream<T> ?: Stream { observer -> Rx.subscribe(this, Observables.sink(observer)) }

fun <T> StreamAdapter(source: SubscribableSource<out T>): Stream<T> = source.asStream()

/** A switch-map (TransformedSource). */
fun <T, R> SwitchMapStream(source: SubscribableSource<out T>, mapper: (T) -> SubscribableSource<out R>): Stream<R> =
    TransformedSource<T, R>(source, Function1<T, SubscribableSource<out R>> {
        @Suppress("UNCHECKED_CAST")
        mapper(it as T)
    }).asStream()

/** A flat-map (FlatMapSource). */
fun <T, R> TransformStream(source: SubscribableSource<out T>, mapper: (T) -> SubscribableSource<out R>): Stream<R> =
    FlatMapSource<T, R>(source, Function1<T, SubscribableSource<out R>> {
        @Suppress("UNCHECKED_CAST")
        mapper(it as T)
    }).asStream()

fun <T, R> MapStream(source: SubscribableSource<out T>, mapper: (T) -> R): Stream<R> =
    FlowKt.map<T, R>(source, Function1<T, R> {
        @Suppress("UNCHECKED_CAST")
        mapper(it as T)
    }).asStream()

fun <T> FilterStream(source: SubscribableSource<out T>, predicate: (T) -> Boolean): Stream<T> =
    FilteredSource<T>(source, Function1<T, Boolean> {
        @Suppress("UNCHECKED_CAST")
        predicate(it as T)
    }).asStream()

/** The source's values delivered on the scheduler's thread (ObserveOnWrapper). */
fun <T> DispatchedStream(source: SubscribableSource<out T>, scheduler: SourceFactory): Stream<T> =
    ObserveOnWrapper<T>(source, scheduler).asStream()

/** The values of the stream that producer makes anew for each subscriber. */
fun <T> ProducerStream(producer: () -> SubscribableSource<out T>): Stream<T> =
    Stream { observer -> Rx.subscribe(producer(), Observables.sink(observer)) }

/** The source's values but the first count. */
fun <T> SkipStream(source: SubscribableSource<out T>, count: Long): Stream<T> = Stream { observer ->
    var left = count
    Rx.subscribe(source, object : ChannelSink<T> {
        override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

        override fun onResult(value: T) {
            if (left > 0) left-- else observer.onNext(value)
        }

        override fun onError(error: Throwable) = observer.onError(error)

        override fun onComplete() = observer.onComplete()
    })
}

/** One value, then the end. */
fun <T> ValueStream(value: T): ValueStream<T> = ValueStream { observer ->
    val handle = Disposables.flag()
    observer.onSubscribe(handle as Startable)
    if (!handle.isDisposed) observer.onNext(value)
    if (!handle.isDisposed) observer.onComplete()
}

/** No value and no end: the stream of a control the screen does not have. */
fun <T> NeverStream(): Stream<T> = Stream { observer -> observer.onSubscribe(Disposables.flag() as Startable) }

/** No value, then the end: the project's EmptySource as a typed stream. */
fun <T> EmptyStream(): Stream<T> = Stream { observer -> EmptySource.INSTANCE.subscribe(observer) }

/** The single result of the flow as a stream (its value, then the end). */
fun <T> Flow<T>.asStream(): Stream<T> = Stream { observer ->
    val result = SingleCallbackObserver<T>({ observer.onError(it) }, { value ->
        observer.onNext(value)
        observer.onComplete()
    })
    observer.onSubscribe(result as Startable)
    subscribe(result)
}

object DistinctStreams {
    /** Values that differ from the one before. */
    fun <T> distinct(source: SubscribableSource<out T>): Stream<T> = distinctWith(source) { previous, current -> previous == current }

    /** Values whose key differs from the one before. */
    fun <T, K> distinctBy(source: SubscribableSource<out T>, key: (T) -> K): Stream<T> =
        StreamAdapter<T>(@Suppress("UNCHECKED_CAST") (SafeSubscriberWrapper(source, Function2<K, K, Boolean> { a, b -> a == b }, Function1<T, K> {
            @Suppress("UNCHECKED_CAST")
            key(it as T)
        }) as SubscribableSource<T>))

    /** Values that same does not take for the one before. */
    fun <T> distinctWith(source: SubscribableSource<out T>, same: (T, T) -> Boolean): Stream<T> =
        FlowOperatorsKt.collectDistinct<T>(source, Function2<T, T, Boolean> { a, b ->
            @Suppress("UNCHECKED_CAST")
            same(a as T, b as T)
        }).asStream()
}

/** Clicks: the first of each window of windowMillis passes. */
fun <T> SubscribableSource<out T>.throttleClicks(windowMillis: Long): Stream<T> =
    Rx.throttleFirst(this, windowMillis).asStream()

/** Each value mapped to what mapper reads at that moment. */
fun <T, R> SubscribableSource<out T>.mapLatestWith(mapper: (T) -> R): Stream<R> = MapStream(this, mapper)

/** Each value is logged as the named analytics event, then passed on. */
fun <T> SubscribableSource<out T>.tracked(name: String): Stream<T> =
    SideEffectSource(this) { Analytics.logEvent(name, null) }.asStream()

/**
 * The app's reducer store under OrderFeature's name: ReducerStore reduces the effects
 * into the state; this holds it for a Kotlin view model, whose `store` may not be Java's getStore().
 */
class SimpleStore<S, E>(initial: S, reducer: (S, E) -> S, effects: SubscribableSource<out E>) {
    val reducerStore: ReducerStore<S, E> = ReducerStore(initial, Function2<S, E, S> { state, effect ->
        @Suppress("UNCHECKED_CAST")
        reducer(state as S, effect as E)
    }, effects)
}

/**
 * A Kotlin view model (BaseViewModel's work under the names OrderFeature calls): its store, the
 * view events bound while a view is rendered (viewEvents), the jobs that live as long as the model
 * and bindIntents for the subscriptions of one bound view.
 */
abstract class ViewModel<S, E, V : StateView<S>> : Startable, StateHost<S, V> {
    abstract val store: SimpleStore<S, E>

    private val base = object : BaseViewModel<S, E, V>() {
        override fun getStore(): ReducerStore<S, E> = this@ViewModel.store.reducerStore

        override fun onBind(view: V, subscriptions: CompositeDisposable) = bindIntents(view, subscriptions)
    }

    val jobs: CompositeDisposable
        get() = base.disposables

    fun <T> viewEvents(selector: (V) -> SubscribableSource<out T>): Stream<T> =
        base.addBinding<T>(Function1<V, SubscribableSource<out T>> {
            @Suppress("UNCHECKED_CAST")
            selector(it as V)
        }).asStream()

    fun currentState(): S = base.state

    open fun bindIntents(view: V, disposables: CompositeDisposable) {}

    override fun render(view: V): Startable = base.render(view)

    override fun start() = base.start()

    override fun isCancelled(): Boolean = base.isCancelled
}
