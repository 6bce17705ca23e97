package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.TemporalAccessor

/*
 * The driver training's trip (TestDriverOrderFragment) runs on its store,
 * TestDriverOrderViewModel: the test order taken on the details screen goes through the states of a real order
 * (to the client, waiting, transporting, rating) without any request; each state first shows its
 * message. This file holds what the fragment and that store call.
 */

/**
 * The trip screen as TestDriverOrderViewModel binds it: OrderView (the taps and the messages)
 * with the names the fragment gives three of its members.
 */
interface TestDriverOrderView : OrderView {
    fun bindState(state: Any?)

    override fun render(state: TestDriverOrderViewModel.State) = bindState(state)

    /** The second on-the-way message's button (OrderView's onCancelClick). */
    fun onSecondDrivingNext(): SubscribableSource<Unit>

    override fun onCancelClick(): SubscribableSource<Unit> = onSecondDrivingNext()

    /** The waiting message (OrderView's hideProgress). */
    fun showWaitingDialog()

    override fun hideProgress() = showWaitingDialog()
}

/**
 * The fragment's name of the trip's store, with its arguments in the fragment's order: the router
 * of the main screen (its end puts the screens under the trip back), then the client marks of the
 * settings, per star.
 */
@Suppress("FunctionName")
fun TestDriverOrderStore(order: BaseOrder, router: EventChannel, ratingOptions: RatingOptionsStore) =
    TestDriverOrderViewModel(order, ratingOptions, router)

/**
 * The action button (TestDriverOrderViewModel's timerFlow): the trip's next status; on the arrival (WAITING) the
 * free waiting's countdown starts (actionSubject).
 */
class TimerMapper(@JvmField val parent: TestDriverOrderViewModel) : Function1<Unit, TestDriverOrderViewModel.Action.StatusChanged> {
    override fun invoke(p1: Any?): Any {
        val next = when (TestDriverOrderViewModel.stateOf(parent).status) {
            TestDriverOrderViewModel.State.Status.DRIVING -> TestDriverOrderViewModel.State.Status.WAITING
            TestDriverOrderViewModel.State.Status.WAITING -> TestDriverOrderViewModel.State.Status.TRANSPORTING
            else -> TestDriverOrderViewModel.State.Status.RATE
        }
        if (next == TestDriverOrderViewModel.State.Status.WAITING) parent.actionSubject.accept(Unit)
        return TestDriverOrderViewModel.Action.StatusChanged(next)
    }
}

/**
 * The free waiting's countdown, one for each emission of TestDriverOrderViewModel's actionSubject: each second
 * the free waiting of the order's project (driverFreeWaiting) less the time gone. It ends when that
 * drops below zero or the trip no longer waits (TimerExpiredPredicate); WaitingStateNotifier then
 * starts the next one if the trip still waits.
 */
class StatusChangeMapper(@JvmField val parent: TestDriverOrderViewModel) : Function1<Unit, Observable<TestDriverOrderViewModel.Action.TimerUpdated>> {
    override fun invoke(p1: Any?): Any {
        val free = TestDriverOrderViewModel.stateOf(parent).order.project?.settings?.driverFreeWaiting ?: Duration.ZERO
        val expired = TimerExpiredPredicate(this)
        val notifier = WaitingStateNotifier(this)
        val countdown = AsyncUtils.interval(1000L, 1000L, Schedulers.main())
            .map { TestDriverOrderViewModel.Action.TimerUpdated(Duration.ofSeconds(free.seconds - it - 1)) }
            .takeWhile { expired.invoke(it) != true }
        return RxSource(countdown.toRxObservable().doOnComplete { notifier.invoke() })
    }
}

/** A star (OrderView's price, 1 to 5): the rating with the client marks the settings give for it. */
class OrderViewMapper(@JvmField val parent: TestDriverOrderViewModel) : Function1<Int, TestDriverOrderViewModel.Action.RatingOptionsLoaded> {
    override fun invoke(p1: Any?): Any {
        val rating = p1 as Int
        return TestDriverOrderViewModel.Action.RatingOptionsLoaded(rating, parent.orderStatus.clientRatingOptions[rating] ?: emptySet())
    }
}

/** The stars' taps (OrderView's price). */
object RouteClickSource : Function1<OrderView, SubscribableSource<Int>> {
    override fun invoke(p1: Any?): Any = (p1 as OrderView).price
}

/** A client mark's chip (OrderView's title) is toggled. */
object OnRated : Function1<String, TestDriverOrderViewModel.Action.OptionToggled> {
    override fun invoke(p1: Any?): Any = TestDriverOrderViewModel.Action.OptionToggled(p1 as String)
}

/** The first on-the-way message was read (its button is OrderView's chat click). */
object TimeMapper : Function1<Unit, TestDriverOrderViewModel.Action> {
    override fun invoke(p1: Any?): Any = TestDriverOrderViewModel.Action.FirstDrivingOverlayShown.INSTANCE
}

/** The rating message's button (OrderView's retry click). */
object RatingSource : Function1<OrderView, SubscribableSource<Unit>> {
    override fun invoke(p1: Any?): Any = (p1 as OrderView).onRetryClick()
}

object RatingMapper : Function1<Unit, TestDriverOrderViewModel.Action> {
    override fun invoke(p1: Any?): Any = TestDriverOrderViewModel.Action.RateOverlayShown.INSTANCE
}

/** The second on-the-way message's button (OrderView's cancel click). */
object RatingOptionsSource : Function1<OrderView, SubscribableSource<Unit>> {
    override fun invoke(p1: Any?): Any = (p1 as OrderView).onCancelClick()
}

object OptionsMapper : Function1<Unit, TestDriverOrderViewModel.Action> {
    override fun invoke(p1: Any?): Any = TestDriverOrderViewModel.Action.SecondDrivingOverlayShown.INSTANCE
}

/** The waiting message's button (OrderView's finish click). */
object WaitingSource : Function1<OrderView, SubscribableSource<Unit>> {
    override fun invoke(p1: Any?): Any = (p1 as OrderView).onFinishClick()
}

object WaitingShownMapper : Function1<Unit, TestDriverOrderViewModel.Action> {
    override fun invoke(p1: Any?): Any = TestDriverOrderViewModel.Action.WaitingOverlayShown.INSTANCE
}

/** The transporting message's button (OrderView's call click). */
object TransportingSource : Function1<OrderView, SubscribableSource<Unit>> {
    override fun invoke(p1: Any?): Any = (p1 as OrderView).onCallClick()
}

object TripMapper : Function1<Unit, TestDriverOrderViewModel.Action> {
    override fun invoke(p1: Any?): Any = TestDriverOrderViewModel.Action.TransportingOverlayShown.INSTANCE
}

/** The trip screen's scope object: its store, disposed with the scope. */
interface TestDriverOrderPresenter {
    fun store(): StateHost<TestDriverOrderViewModel.State, OrderView>
}

class TestDriverOrderPresenterImpl(private val store: TestDriverOrderViewModel) : TestDriverOrderPresenter, Startable by store {
    @Suppress("UNCHECKED_CAST")
    override fun store(): StateHost<TestDriverOrderViewModel.State, OrderView> = store as StateHost<TestDriverOrderViewModel.State, OrderView>
}

/** The host of the order screens: the main screen's component with its router. */
typealias OrdersDependencies = Dependency

/** The router of the screens over the main screen's root. */
fun Dependency.ordersRepository(): EventChannel = driverService()

/** The client marks of the settings, per star (the app's component makes them). */
fun DriverDependencies.driverRepository(): RatingOptionsStore = (this as AppComponent).ratingOptionsStore()

fun <T : Any> createPresenterProvider(fragment: BaseFragment, factory: () -> T): PresenterHolder<T> =
    providePresenter(fragment, factory)

/** Binds the view to the host from the owner's creation on (bindLifecycle). */
fun <S, V : StateView<S>> StateHost<S, in V>.bindPartialState(owner: LifecycleOwner, view: V, event: ProfileAction) =
    bindLifecycle(owner.lifecycle, view, event)

/** The fragment itself, whose lifecycle the screen's bindings follow. */
val androidx.fragment.app.Fragment.lifecycleOwner: LifecycleOwner get() = this

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.setVisibilityVisibleIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

/** Each child with its index. */
inline fun ViewGroup.forEach(action: (Int, View) -> Unit) = children.forEachIndexed(action)

fun View.click(): Observable<Unit> = clicks()

/** Each value mapped by mapper (the trip's name for map). */
fun <T, R : Any> SubscribableSource<out T>.subscribeOn(mapper: (T) -> R): Observable<R> = map(mapper)

fun <T> List<SubscribableSource<out T>>.merge(): Observable<T> = ObservableOps.mergeArray(toTypedArray())

fun <T> mergeArray(vararg sources: SubscribableSource<out T>): Observable<T> = ObservableOps.mergeArray(sources)

/** The avatar picture of an avatar id. */
fun avatarDrawableRes(avatar: String): Int = getAvatarResId(avatar)

val BaseOrder.paymentMethod: Payment get() = payment

/** The price the driver drives for. */
val BaseOrder.paymentAmount: Int get() = payment.currentPrice

/** The payment at the given price as PaymentView shows it. */
fun paymentStateOf(payment: Payment, amount: Int): PaymentState =
    DriverOrderFeature.paymentState(Payment.copy(payment, null, 0, amount, 0, null, null, null, 127 - 4), null)

/** A point of time; an Instant is shown in the device's zone. */
fun DatePattern.format(time: Any?): String = when (time) {
    is Instant -> format(time.atZone(ZoneId.systemDefault()))
    else -> format(time as TemporalAccessor)
}

val Duration.minutes: Long get() = toMinutes()

/** The points of the route. */
val Route2.stops: List<ItemType> get() = addresses

/** The length in kilometres with one decimal. */
fun Factor.value(): String = format()

/**
 * A route point on one line or two: with spaceAroundNewline the lines are joined by a space, with
 * suppressCountry the region and country are left out.
 */
fun AddressFormatter.formatFullAddress(
    address: ItemType,
    context: Context,
    spaceAroundNewline: Boolean,
    suppressCountry: Boolean
): CharSequence {
    val text = address.formatAddress(context, suppressCountry)
    return if (spaceAroundNewline) text.replace('\n', ' ') else text
}
