package unnamed

import android.os.Handler
import android.os.Looper

/**
 * The address input screen's logic: the typed text, the found addresses, the favourites
 * and the load/error state that AddressInputFragment draws. The text is searched near [location]
 * in the project ([repository]: address/search, picked addresses first). A picked address that is
 * only a street completes the typed text; any other picked address or favourite goes back as a
 * TokenItem for [requestCode] to the opener's input ([dependencies]) and to the app's screen
 * results ([results]), and the screen closes ([navigator]); "select on map" opens the map-point
 * picker over it (AddressOnMapFragment at [location]), whose address goes back the same way.
 */
class AddressInputFeature(
    private val dependencies: AddressInputDependencies,
    val requestCode: Int,
    val projectId: Int,
    val location: GeoPoint?,
    private val repository: AddressSearchRepository,
    private val results: ScreenResults,
    private val navigator: Navigator,
    favorites: AuthManager,
    showFavorites: Boolean,
    val toAddresses: Boolean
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
    private var favoritesSubscription: Disposable? = null

    var state: State = State(
        showFavorites = showFavorites,
        favoriteAddresses = favorites.addressStore.addresses.value.orEmpty().filterIsInstance<Address>()
    )
        private set

    init {
        // The favourites come with the store: loaded (once per account) when the input shows them.
        if (showFavorites) {
            favorites.loadFavorites()
            favoritesSubscription = Rx.subscribe(favorites.addressStore.addresses, false, null, null, null, { value: Any? ->
                val loaded = (value as List<*>?).orEmpty().filterIsInstance<Address>()
                mainThread.post { update(state.copy(favoriteAddresses = loaded)) }
            })
        }
    }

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
            repository.search(text, projectId, location), false, null,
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

    /** A found address: a street alone completes the text, anything else is the result. */
    fun pick(address: RouteInfo) {
        if (address.arrival == null && address.departure != null && address.title != null) {
            onInput(address.title!!)
            return
        }
        repository.remember(address)
        deliver(address)
    }

    /** A favourite address is the result as it is. */
    fun pick(favorite: Address) = deliver(favorite.toRouteInfo())

    private fun deliver(address: RouteInfo) {
        val result = TokenItem(requestCode, address)
        @Suppress("UNCHECKED_CAST")
        (dependencies.requestSubject as ResultCallback7<Any?>).onResult(result)
        results.post(result)
        navigator.close()
    }

    fun selectOnMap() {
        location?.let { navigator.show(AddressOnMapFragment.newInstance(it, toAddresses)) }
    }

    /** The address picked on the map is the result as it is. */
    fun pickOnMap(address: RouteInfo) = deliver(address)

    /** Ties the screen to the feature while bound: its events in, each state out. */
    inner class Presenter : StateHost<Any, PendingActions> {
        override fun render(view: PendingActions): Startable {
            val listener: (State) -> Unit = { view.render(it) }
            listeners += listener
            val subscriptions = listOf(
                Rx.subscribe(view.observeLabel(), false, null, null, null, { v: Any? -> onInput(v.toString()) }),
                Rx.subscribe(view.observeClearClicks(), false, null, null, null, { _: Any? -> clear() }),
                Rx.subscribe(view.observeIcon(), false, null, null, null, { _: Any? -> retry() }),
                Rx.subscribe(view.observeSelectOnMapClicks(), false, null, null, null, { _: Any? -> selectOnMap() }),
                Rx.subscribe(view.observeTitle(), false, null, null, null, { v: Any? -> pick(v as RouteInfo) }),
                Rx.subscribe(view.observeBadge(), false, null, null, null, { v: Any? -> pick(v as Address) })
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
        favoritesSubscription?.dispose()
        favoritesSubscription = null
        listeners.clear()
    }
}

/**
 * The favourites' load (the store's side of FavoritesRepository): while the store holds none, the
 * account's favourite addresses (GET favorites/addresses v2) fill it, each as its Address.
 */
fun AuthManager.loadFavorites() {
    if (addressStore.addresses.value != null) return
    io.reactivex.schedulers.Schedulers.io().scheduleDirect {
        http.toDataFlow(FavoritesRequest.INSTANCE).subscribeBy(onError = Analytics::report, onSuccess = { response: HttpResponse ->
            addressStore.setAddresses(JsonBodyParser.parseWrappedBody(gson, response, TypedListHolder()).map { it.address })
        })
    }
}
