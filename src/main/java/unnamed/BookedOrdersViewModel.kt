package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable as RxDisposable

/**
 * The driver's booked preorders: the current project's Projects/{p}/preorder_bookings/{uid}/
 * booked_orders snapshots, each turned into its orders by OrderListLoader. A new project or a
 * retry starts the listening again, with the loader shown until the first list.
 */
class BookedOrdersViewModel(
    private val driverRepository: AppConfig,
    private val clock: BookingRepository,
    private val settingsRepository: AppSettings
) : StateHost<Any, BookedOrdersView>, RxDisposable {

    /** Loading wins over error, error over the list (the screen shows them in that order). */
    data class State(
        @JvmField val isLoading: Boolean,
        @JvmField val error: Throwable?,
        @JvmField val orders: List<BookedOrder>
    )

    private val states = BehaviorSubject.createDefault(State(true, null, emptyList()))
    private val retries = PublishSubject.create<Unit>()
    private val work = CompositeDisposable()

    init {
        work.add(retries.startWith(Unit).switchMap {
            settingsRepository.observeProject().toRxObservable().switchMap { project ->
                clock.getBookedOrders(project).toRxObservable()
                    .switchMap { snapshot -> OrderListLoader(clock, project).invoke(snapshot).toRxObservable() }
                    .map { orders -> State(false, null, orders) }
                    .startWith(State(true, null, emptyList()))
            }.onErrorReturn { error -> State(false, error, emptyList()) }
        }.subscribe { states.onNext(it) })
    }

    override fun render(view: BookedOrdersView): Startable {
        val bound = CompositeDisposable()
        bound.add(states.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe { view.render(it) })
        bound.add(view.getRetryEvents().toRxObservable().subscribe { retries.onNext(Unit) })
        return object : Disposable {
            override fun dispose() = bound.dispose()
            override fun isDisposed(): Boolean = bound.isDisposed
        }
    }

    override fun dispose() = work.dispose()

    override fun isDisposed(): Boolean = work.isDisposed
}
