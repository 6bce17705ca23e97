package unnamed

import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

/**
 * The support hub's ride picker (OrdersHistoryFragment): the user's past orders, PAGE_SIZE a page.
 * The first page loads when the screen first shows and again on the view's refresh; the next page
 * loads when the list is scrolled to within PREFETCH rows of its end, and a failed next page again
 * on retry. A picked order opens the support chat about it; the toolbar's back goes back.
 * Requests run on workScheduler, states reach the view on uiScheduler.
 */
class OrdersHistoryStore(
    private val source: OrderHistorySource,
    private val uiScheduler: Scheduler,
    private val workScheduler: Scheduler,
    private val navigator: EventChannel
) : StateHost<OrdersHistoryStore.Model, ItemListViewModel>, Disposable {

    /** What the screen shows: the orders loaded so far and how their loading goes. */
    data class Model(@JvmField val pagingState: PagingState<TripState>)

    /** A loaded page: its rows and whether more may follow (a full page). */
    private class Page(private val rows: List<TripState>) : PagedList<TripState> {
        override fun getItems(): List<TripState> = rows

        override fun hasMore(): Boolean = rows.size == PAGE_SIZE
    }

    private val states = BehaviorSubject.createDefault(Model(PagingState()))
    private var request: io.reactivex.disposables.Disposable? = null
    private var started = false

    val state: Model get() = states.value!!

    /** Loads the first page again; what was loaded is dropped, and a running load is dropped. */
    fun refresh() {
        request?.dispose()
        states.onNext(Model(PagingState(null, true, null, false, null, null)))
        load(0)
    }

    /** Loads the page after the loaded rows, unless one is loading, failed, or none may follow. */
    fun loadNext() {
        val paging = state.pagingState
        val more = paging.lastPage?.hasMore() ?: false
        if (paging.content == null || paging.loading || paging.pageLoading || paging.pageError != null || !more) return
        states.onNext(Model(PagingState(paging.content, false, null, true, null, paging.lastPage)))
        load(paging.getContentSize())
    }

    /** Asks the failed next page again. */
    fun retry() {
        val paging = state.pagingState
        if (paging.pageError == null) return
        states.onNext(Model(PagingState(paging.content, false, null, false, null, paging.lastPage)))
        loadNext()
    }

    private fun load(offset: Int) {
        request = io.reactivex.Single.create<List<TripState>> { emitter ->
            val call = source.page(PAGE_SIZE, offset).subscribeBy(
                onError = { error: Throwable -> emitter.tryOnError(error) },
                onSuccess = { rows: List<TripState> -> emitter.onSuccess(rows) }
            )
            emitter.setCancellable { call.dispose() }
        }.subscribeOn(workScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { rows -> loaded(offset, rows) },
                { error -> failed(offset, error) }
            )
    }

    private fun loaded(offset: Int, rows: List<TripState>) {
        val content = if (offset == 0) rows else state.pagingState.content.orEmpty() + rows
        states.onNext(Model(PagingState(content, false, null, false, null, Page(rows))))
    }

    private fun failed(offset: Int, error: Throwable) {
        val paging = state.pagingState
        states.onNext(
            Model(
                if (offset == 0) PagingState(null, false, error, false, null, null)
                else PagingState(paging.content, false, null, false, error, paging.lastPage)
            )
        )
    }

    /** Opens the support chat about the picked order. */
    fun pick(orderId: Int) {
        navigator.enqueue(SupportChatFragment.newInstance(HistoryKind.Order(orderId), null, -1))
    }

    override fun render(view: ItemListViewModel): Startable {
        if (!started) {
            started = true
            refresh()
        }
        val bound = ArrayList<Disposable>()
        val shown = states.distinctUntilChanged().observeOn(uiScheduler).subscribe { view.render(it) }
        bound += view.refreshRequests().subscribeBy(onNext = { refresh() })
        bound += view.retryRequests().subscribeBy(onNext = { retry() })
        // Rows within PREFETCH of the end ask for the next page.
        bound += view.itemCount.subscribeBy(onNext = { position: Int ->
            if (state.pagingState.getContentSize() - position < PREFETCH) loadNext()
        })
        // One pick per 500 ms, so a double tap opens one chat.
        bound += Rx.throttleFirst(view.pendingCount, 500L).subscribeBy(onNext = { orderId: Int -> pick(orderId) })
        bound += view.navigationClicks().subscribeBy(onNext = { navigator.back() })
        return object : Disposable {
            override fun dispose() {
                shown.dispose()
                bound.forEach { it.dispose() }
            }

            override fun isDisposed(): Boolean = shown.isDisposed
        }
    }

    override fun dispose() {
        request?.dispose()
    }

    override fun isDisposed(): Boolean = request?.isDisposed ?: true

    companion object {
        const val PAGE_SIZE = 20
        const val PREFETCH = 10
    }
}

/** The ride picker's presenter as its fragment keeps it: the store, disposed with the scope. */
class OrdersHistoryHost(private val store: OrdersHistoryStore) : Disposable {
    fun store(): OrdersHistoryStore = store

    override fun dispose() = store.dispose()

    override fun isDisposed(): Boolean = store.isDisposed()
}
