package unnamed

import android.os.Handler
import android.os.Looper

/**
 * The address input screen's logic (job 13): the typed text, the found addresses, the favourites
 * and the load/error state that AddressInputFragment draws. [search] finds the addresses for a
 * text (the caller's source; no search request is made here), [onPicked] takes the picked
 * RouteInfo or favourite Address, [onSelectOnMap] opens the map to pick the point there.
 */
class AddressInputFeature(
    val requestCode: Int,
    val projectId: Int,
    private val search: (String) -> SubscribableSource<List<RouteInfo>>,
    favoriteAddresses: List<Address>,
    showFavorites: Boolean,
    val toAddresses: Boolean,
    private val onPicked: (Any) -> Unit,
    private val onSelectOnMap: () -> Unit
) {

    data class State(
        val input: String = "",
        val showSelectOnMapHint: Boolean = true,
        val loading: Boolean = false,
        val error: Throwable? = null,
        val addresses: List<RouteInfo> = emptyList(),
        val showFavorites: Boolean = false,
        val favoriteAddresses: List<Address> = emptyList()
    )

    private val mainThread = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<(State) -> Unit>()
    private var searchRequest: Disposable? = null

    var state: State = State(showFavorites = showFavorites, favoriteAddresses = favoriteAddresses)
        private set

    private fun update(newState: State) {
        if (newState == state) return
        state = newState
        listeners.toList().forEach { it(newState) }
    }

    /** A new text: the old search is dropped; an empty text shows no results (the favourites). */
    fun onInput(text: String) {
        if (text == state.input) return
        searchRequest?.dispose()
        searchRequest = null
        if (text.isBlank()) {
            update(state.copy(input = text, loading = false, error = null, addresses = emptyList(), showSelectOnMapHint = true))
            return
        }
        update(state.copy(input = text, loading = true, error = null, showSelectOnMapHint = false))
        runSearch(text)
    }

    /** Runs the search again for the current text (the error row's retry). */
    fun retry() {
        if (state.input.isBlank()) return
        searchRequest?.dispose()
        update(state.copy(loading = true, error = null))
        runSearch(state.input)
    }

    private fun runSearch(text: String) {
        searchRequest = Rx.subscribe(
            search(text), false, null,
            { error: Any? -> mainThread.post { if (state.input == text) update(state.copy(loading = false, error = error as Throwable)) } },
            null,
            { value: Any? ->
                @Suppress("UNCHECKED_CAST")
                val found = value as List<RouteInfo>
                mainThread.post { if (state.input == text) update(state.copy(loading = false, error = null, addresses = found)) }
            }
        )
    }

    fun clear() = onInput("")

    /** Ties the screen to the feature while bound: its events in, each state out. */
    inner class Presenter : StateHost<Any, PendingActions> {
        override fun render(view: PendingActions): Startable {
            val listener: (State) -> Unit = { view.render(it) }
            listeners += listener
            val subscriptions = listOf(
                Rx.subscribe(view.observeLabel(), false, null, null, null, { v: Any? -> onInput(v.toString()) }),
                Rx.subscribe(view.observeClearClicks(), false, null, null, null, { _: Any? -> clear() }),
                Rx.subscribe(view.observeIcon(), false, null, null, null, { _: Any? -> retry() }),
                Rx.subscribe(view.observeSelectOnMapClicks(), false, null, null, null, { _: Any? -> onSelectOnMap() }),
                Rx.subscribe(view.observeTitle(), false, null, null, null, { v: Any? -> onPicked(v as RouteInfo) }),
                Rx.subscribe(view.observeBadge(), false, null, null, null, { v: Any? -> onPicked(v as Address) })
            )
            view.render(state)
            return object : Disposable {
                private var released = false
                override fun isDisposed(): Boolean = released
                override fun dispose() {
                    if (released) return
                    released = true
                    listeners -= listener
                    subscriptions.forEach { it.dispose() }
                }
                override fun isCancelled(): Boolean = released
                override fun start() = dispose()
            }
        }
    }

    /** The screen's presenter (one per feature). */
    val presenter: Presenter = Presenter()

    /** Drops the running search; the feature draws nothing after. */
    fun dispose() {
        searchRequest?.dispose()
        searchRequest = null
        listeners.clear()
    }
}
