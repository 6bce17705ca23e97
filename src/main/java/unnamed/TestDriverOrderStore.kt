package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.TemporalAccessor

/*
 * The driver training's trip (TestDriverOrderFragment): the test order taken on the details screen
 * goes through the states of a real order (to the client, waiting, transporting, rating) without
 * any request; each state first shows its message, whose button marks it read.
 */

/**
 * The trip screen as its store sees it: the first commit's OrderView (the taps and the messages)
 * with the names the fragment gives three of its members.
 */
interface TestDriverOrderView : OrderView {
    fun bindState(state: Any?)

    override fun render(state: TestDriverOrderStore.State) = bindState(state)

    /** The second on-the-way message's button (OrderView's onCancelClick). */
    fun onSecondDrivingNext(): SubscribableSource<Unit>

    override fun onCancelClick(): SubscribableSource<Unit> = onSecondDrivingNext()

    /** The waiting message (OrderView's hideProgress). */
    fun showWaitingDialog()

    override fun hideProgress() = showWaitingDialog()
}

/**
 * The trip's state holder. The timer counts the free waiting from the arrival, each second; the
 * rating's options are the client marks the settings gave (RatingOptionsStore), per star; the end
 * message's button puts the driver's feed back as the main screen's root: OpenOrderAction opened
 * the trip in the root's place (retry replaces the whole chain, as Router.replaceRoot does).
 */
class TestDriverOrderStore(
    order: BaseOrder,
    private val router: TaskQueue2,
    private val ratingOptions: RatingOptionsStore
) : StateHost<TestDriverOrderStore.State, TestDriverOrderView> {

    data class State(
        val order: BaseOrder,
        val status: Status = Status.WAIT,
        val timer: Duration? = null,
        val rating: Int? = null,
        val ratingOptions: Set<String> = emptySet(),
        val selectedRatingOptions: Set<String> = emptySet(),
        /** The messages read, by their step. */
        val shown: Set<Message> = emptySet()
    ) {
        /** The action button's step: arrive (WAIT), start the ride (TRANSPORT), complete (FINISH). */
        enum class Status { WAIT, TRANSPORT, FINISH, RATE }
    }

    enum class Message { FIRST_DRIVING, SECOND_DRIVING, WAITING, TRANSPORTING, RATE, END }

    var state = State(order)
        private set

    private var view: TestDriverOrderView? = null
    private var waitingSince: Instant? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            val since = waitingSince ?: return
            update(state.copy(timer = Duration.between(since, now())))
            handler.postDelayed(this, 1000L)
        }
    }

    override fun render(view: TestDriverOrderView): Startable {
        this.view = view
        val subscriptions = CompositeDisposable()
        view.render(state)
        showMessage(view)
        subscriptions.add(view.onRefresh().listen { next() })
        subscriptions.add(view.getPrice().listen { rate(it) })
        @Suppress("UNCHECKED_CAST")
        subscriptions.add((NameGetter.INSTANCE.invoke(view) as SubscribableSource<String>).listen { toggle(it) })
        subscriptions.add(view.onRouteClick().listen { if (state.status == State.Status.RATE) ControllerStepAction(1, view).invoke(it) })
        subscriptions.add(view.onBackClick().listen { ControllerStepAction(2, view).invoke(it) })
        subscriptions.add(SyncRunner.INSTANCE.invoke(view).listen { read(Message.FIRST_DRIVING) })
        subscriptions.add(view.onSecondDrivingNext().listen { read(Message.SECOND_DRIVING) })
        subscriptions.add(view.onFinishClick().listen { read(Message.WAITING) })
        subscriptions.add(view.onCallClick().listen { read(Message.TRANSPORTING) })
        subscriptions.add(view.onRetryClick().listen { read(Message.RATE) })
        subscriptions.add((ChildrenMapper.instance.invoke(view) as SubscribableSource<*>).listen {
            read(Message.END)
            handler.removeCallbacks(tick)
            router.retry(DriverOrdersFragment2.newInstance(null))
        })
        // Unbinding (start) forgets the view.
        subscriptions.add(object : Startable {
            private var cancelled = false
            override fun isCancelled() = cancelled
            override fun start() {
                cancelled = true
                if (this@TestDriverOrderStore.view === view) this@TestDriverOrderStore.view = null
            }
        })
        return subscriptions
    }

    /** The action button: each tap moves the trip one state on; the rating has its own button. */
    private fun next() {
        when (state.status) {
            State.Status.WAIT -> {
                waitingSince = now()
                update(state.copy(status = State.Status.TRANSPORT, timer = Duration.ZERO))
                handler.postDelayed(tick, 1000L)
            }
            State.Status.TRANSPORT -> {
                waitingSince = null
                handler.removeCallbacks(tick)
                update(state.copy(status = State.Status.FINISH, timer = null))
            }
            State.Status.FINISH -> update(state.copy(status = State.Status.RATE))
            State.Status.RATE -> return
        }
        view?.let { showMessage(it) }
    }

    private fun rate(rating: Int) {
        val options = ratingOptions.clientRatingOptions[rating] ?: emptySet()
        update(state.copy(rating = rating, ratingOptions = options))
    }

    private fun toggle(option: String) {
        val selected = state.selectedRatingOptions
        update(state.copy(selectedRatingOptions = if (option in selected) selected - option else selected + option))
    }

    private fun read(message: Message) {
        update(state.copy(shown = state.shown + message))
        if (message == Message.FIRST_DRIVING) view?.let { showMessage(it) }
    }

    /** The current state's message unless it was read. */
    private fun showMessage(view: TestDriverOrderView) {
        val shown = state.shown
        when (state.status) {
            State.Status.WAIT -> when {
                Message.FIRST_DRIVING !in shown -> view.hideEmpty()
                Message.SECOND_DRIVING !in shown -> view.showEmpty()
            }
            State.Status.TRANSPORT -> if (Message.WAITING !in shown) view.showWaitingDialog()
            State.Status.FINISH -> if (Message.TRANSPORTING !in shown) view.showLoading()
            State.Status.RATE -> if (Message.RATE !in shown) view.showProgress()
        }
    }

    private fun update(next: State) {
        if (next == state) return
        state = next
        view?.render(next)
    }
}

/** The trip screen's scope object: its store. */
interface TestDriverOrderPresenter {
    fun store(): TestDriverOrderStore
}

class TestDriverOrderPresenterImpl(private val store: TestDriverOrderStore) : TestDriverOrderPresenter {
    override fun store(): TestDriverOrderStore = store
}

/** The host of the order screens: the main screen's component with its router. */
typealias OrdersDependencies = Dependency

/** The router of the screens over the main screen's root. */
fun Dependency.ordersRepository(): TaskQueue2 = driverService()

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
