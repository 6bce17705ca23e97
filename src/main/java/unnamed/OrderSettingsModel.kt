package unnamed

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The options sheet of a new order (OrderSettingsFragment): the project's wishes as switches and
 * the preorder time. Each change goes at once to the order being made (OrderViewModel) as an
 * OrderEvent through ScreenResults.
 */

/** The options sheet as its model drives it. */
interface OrderSettingsView : StateView<Any> {
    fun attributeClicks(): SubscribableSource<Attribute>

    val clearOrderTimeClicks: SubscribableSource<Unit>

    val orderTimeClicks: SubscribableSource<Unit>
}

/** What the options sheet takes from the screen that opened it (the create-order screen's scope). */
interface SelectionDependency {
    fun screenResults(): ScreenResults
}

/** The options sheet's scope: its model and the sheet's own navigation (it opens the time sheet). */
interface OrderSettingsPresenter : OrderTimeHost {
    fun viewModel(): SelectionViewModel

    fun queue(): Navigator
}

class OrderSettingsPresenterImpl(
    private val viewModel: SelectionViewModel,
    private val queue: Navigator
) : OrderSettingsPresenter, Disposable {
    override fun viewModel(): SelectionViewModel = viewModel

    override fun queue(): Navigator = queue

    override fun orderTimeSubject(): Subject<OrderTime> = viewModel.orderTimes

    override fun dispose() = viewModel.dispose()

    override fun isDisposed(): Boolean = viewModel.isDisposed()
}

class SelectionViewModel(
    private val dependency: SelectionDependency,
    private val queue: Navigator,
    private val project: Project,
    initialAttributes: Set<Attribute>,
    initialOrderTime: OrderTime,
    initialOrderType: OrderType,
) : StateHost<Any, OrderSettingsView>, Disposable {

    /**
     * @param attributes the wishes the project offers (the same list while the sheet lives)
     * @param timeVisible the project takes orders for a later time
     */
    data class State(
        val attributes: List<Attribute>,
        @JvmField val selected: Set<Attribute>,
        val timeVisible: Boolean,
        val orderTime: OrderTime,
        val orderType: OrderType
    )

    private val preorder: PreorderSettings? = project.settings.preorderSettings

    private val states = BehaviorSubject.createDefault(
        State(
            attributes = project.settings.attributes.filter { it !in OrderViewModel.VEHICLE_ATTRIBUTES }.sorted(),
            selected = initialAttributes - OrderViewModel.VEHICLE_ATTRIBUTES,
            timeVisible = preorder?.enabled == true,
            orderTime = initialOrderTime,
            orderType = initialOrderType
        )
    )

    /** A tap's outcome (ToggleSelectionMapper's): the wishes now selected. */
    sealed class Effect {
        class Selected(val selected: Set<Attribute>) : Effect()
    }

    /** The relay of the selected wishes (ToggleSelectionMapper's). */
    class SelectionRelay {
        val relay: PublishRelay<Set<Attribute>> = PublishRelay.create()
    }

    /** Each selection it takes goes at once to the order being made. */
    @JvmField val selectionRelay = SelectionRelay()

    /** The time the time sheet (OrderTimeSelectorFragment) picks. */
    val orderTimes: PublishSubject<OrderTime> = PublishSubject.create()

    private val work = CompositeDisposable()

    init {
        work.add(orderTimes.subscribe { changeTime(it) })
        work.add(selectionRelay.relay.subscribe { dependency.screenResults().post(FilterStateFactory.INSTANCE.invoke(it)) })
    }

    val state: State get() = states.value!!

    /** A tap on a wish's switch turns it on or off. */
    fun toggle(attribute: Attribute) {
        states.onNext(state.copy(selected = ToggleSelectionMapper(this).invoke(attribute).selected))
    }

    fun changeTime(orderTime: OrderTime) {
        states.onNext(state.copy(orderTime = orderTime))
        dependency.screenResults().post(OrderTimeMapper.INSTANCE.invoke(orderTime))
    }

    /** Opens the time sheet over this one, within the project's preorder window. */
    fun openTimeSelector() {
        val period = preorder?.period ?: return
        queue.show(OrderTimeSelectorFragment().fillArguments {
            putSerializable("PERIOD_START", period.start)
            putSerializable("PERIOD_END", period.endInclusive)
            putParcelable("ORDER_TIME", state.orderTime)
        })
    }

    override fun render(view: OrderSettingsView): Startable {
        val bound = CompositeDisposable()
        bound.add(states.distinctUntilChanged().subscribe { view.render(it) })
        bound.add(view.attributeClicks().asRxObservable().subscribe { toggle(it) })
        bound.add(view.clearOrderTimeClicks.asRxObservable().subscribe { changeTime(ScheduleMode.Immediate.INSTANCE) })
        bound.add(view.orderTimeClicks.asRxObservable().subscribe { openTimeSelector() })
        return object : Disposable {
            override fun dispose() = bound.dispose()
            override fun isDisposed(): Boolean = bound.isDisposed
        }
    }

    override fun dispose() = work.dispose()

    override fun isDisposed(): Boolean = work.isDisposed
}
