package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject

// The unlimits' purchase archive (ArchiveFragment over ArchiveViewModel): its view, its scope, its
// page request (GET billing/packages/purchases/archive?limit=&offset= v3) and its scroll positions.

/**
 * The archive screen as ArchiveViewModel sees it: the toolbar's back, the error stub's retry (a
 * reload), a failed page's retry (the next page again) and the list's scroll positions.
 */
interface ArchiveView : StateView<ArchiveViewModel.State>, NavigationHost {
    fun showToolbarEvents(): Observable<UnitValue>

    fun getRetryEvents(): SubscribableSource<Unit>

    fun getRefreshEvents(): SubscribableSource<Unit>

    fun getScrollEvents(): Observable<Int>

    /** The toolbar gives the app's UnitValue; the view model's handlers take Kotlin's Unit. */
    fun trackRequests(): SubscribableSource<Unit> = MappingStream(showToolbarEvents()) { Unit }

    fun refreshRequests(): SubscribableSource<Unit> = getRetryEvents()

    fun loadMoreRequests(): SubscribableSource<Unit> = getRefreshEvents()

    fun scrollPositions(): SubscribableSource<Int> = getScrollEvents()
}

/** The archive's scope: its view model. */
class ArchivePresenterHolder(@JvmField val store: ArchiveViewModel)

/** A page of ended purchases: GET billing/packages/purchases/archive?limit=&offset= v3 (offset: the rows already loaded). */
class ArchivePageRequest(private val limit: Int, private val offset: Int) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        (p1 as HttpRequest.HttpRequestBuilder).url = buildApiUrl("billing/packages/purchases/archive?limit=$limit&offset=$offset", 3)
        return UnitValue.INSTANCE
    }
}

/** The last visible row's position, each time the list scrolls. */
class ObservableScroll(private val list: RecyclerView) : Observable<Int> {
    override fun subscribe(observer: SubscriptionHolder<in Int>) {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
                observer.onNext(manager.findLastVisibleItemPosition())
            }
        }
        observer.onSubscribe(object : Disposable {
            @Volatile
            private var disposed = false

            override fun dispose() {
                disposed = true
                list.removeOnScrollListener(listener)
            }

            override fun isDisposed() = disposed
        })
        list.addOnScrollListener(listener)
    }
}
