package unnamed

/**
 * The favourite addresses screen's presenter (FavoriteAddressesFragment, ViewHost): loads the
 * user's favourite addresses (GET favorites/addresses v2) when it is made and again on each retry
 * of a failed load; the toolbar's close button leaves the screen through the main screen's router.
 * A tap on the home or work row, the row adding another address or another address opens the
 * address's editor (FavoriteAddressFragment, as the first commit's ActionInvoker does: a saved one
 * by its id); the editor's saves and deletes change the list through put and remove.
 */
class AddressRepository(
    private val component: AppComponent,
    private val router: EventChannel
) : BaseViewModel<AddressRepository.ViewState, AddressRepository.Effect, ViewHost>() {

    private val store: ReducerStore<ViewState, Effect>

    /** The call factory and converter of the editor's requests (SaveAddressAction, LoadSettingsFlow). */
    @JvmField val api: HttpCall.Factory = component.httpClient()
    @JvmField val jsonConverter: JsonConverter = component.gson()

    /** The editor's changes to the loaded list. */
    private val changes = EventSubjectImpl<Effect>()

    override fun getStore(): ReducerStore<ViewState, Effect> = store

    /** The favourites as the last load gave them (null before a load succeeded). */
    fun getAddresses(): List<FavoriteAddress>? = state.addresses

    init {
        // The first load starts at once; a retry (debounced 500 ms) starts a new one.
        val retries = addBinding<Any> { view -> (view as ViewHost).retryClicks() }
            .debounce(500L)
            .flatMap { load() }
        store = reducerStore(
            initialState = ViewState(null, true, null),
            reducer = { state: ViewState, effect: Effect ->
                when (effect) {
                    Effect.Loading -> state.copy(loading = true, error = null)
                    is Effect.Loaded -> ViewState(effect.addresses, false, null)
                    // A failed load keeps what an earlier load gave.
                    is Effect.Failed -> state.copy(loading = false, error = effect.error)
                }
            },
            actionsSource = merge(load(), retries, changes)
        )
        disposables.addChild(
            addBinding<Any> { view -> (view as ViewHost).navigationClicks() }
                .debounce(500L)
                .listen { router.navigateBack() }
        )
        openEditor(FavoriteAddress.AddressType.HOME) { it.toolbarEvents() }
        openEditor(FavoriteAddress.AddressType.WORK) { it.refreshEvents() }
        openEditor(FavoriteAddress.AddressType.OTHER) { it.actionEvents() }
        disposables.addChild(
            addBinding<Any> { view -> (view as ViewHost).positionEvents() }
                .debounce(500L)
                .observeOn(mainScheduler())
                .listen { id -> router.navigateTo(FavoriteAddressFragment.newInstance(FavoriteAddress.AddressType.OTHER, id as Int)) }
        )
    }

    /** Each of the taps opens the editor of the type's saved address (home and work have one at most), else of a new one. */
    private fun openEditor(type: FavoriteAddress.AddressType, taps: (ViewHost) -> SubscribableSource<*>) {
        disposables.addChild(
            addBinding<Any> { view -> taps(view as ViewHost) }
                .debounce(500L)
                .observeOn(mainScheduler())
                .listen {
                    val saved = state.addresses?.firstOrNull { it.type == type && type != FavoriteAddress.AddressType.OTHER }
                    router.navigateTo(FavoriteAddressFragment.newInstance(type, saved?.id))
                }
        )
    }

    /** A saved address: replaces the one of its id or joins the list (a home or work one replaces that type's). */
    fun put(address: FavoriteAddress) {
        mainThread {
            val kept = getAddresses().orEmpty().filter {
                it.id != address.id && (address.type == FavoriteAddress.AddressType.OTHER || it.type != address.type)
            }
            changes.onNext(Effect.Loaded(kept + address))
        }
    }

    /** A deleted address leaves the list. */
    fun remove(id: Int) {
        mainThread { changes.onNext(Effect.Loaded(getAddresses().orEmpty().filter { it.id != id })) }
    }

    private fun mainThread(action: () -> Unit) = android.os.Handler(android.os.Looper.getMainLooper()).post(action)

    private fun load(): SubscribableSource<Effect> {
        val loaded = MapSingle<HttpResponse, List<FavoriteAddress>>(component.httpClient().toDataFlow(FavoritesRequest.INSTANCE), ResponseUnwrapper(this))
        val effects = Observables.onErrorReturn<Effect>(
            ScheduledObservable<List<FavoriteAddress>>(SingleAsSource(loaded), SchedulerProvider.io()).map { Effect.Loaded(it) },
            Function1<Any?, Any?> { Effect.Failed(it as Throwable) }
        )
        return ObserveOnSource(Observables.startWith(effects, Effect.Loading), Schedulers.main())
    }

    companion object {
        /** The loaded favourites (ResponseUnwrapper's answer) as the screen keeps them. */
        @JvmStatic
        fun mapAddresses(repository: AddressRepository, points: List<@JvmWildcard RoutePoint>): List<FavoriteAddress> =
            points.map { it.toFavoriteAddress() }
    }

    /** loading wins over error, error over the addresses (FavoriteAddressesFragment.renderState). */
    data class ViewState(
        @JvmField val addresses: List<FavoriteAddress>?,
        @JvmField val loading: Boolean,
        @JvmField val error: Throwable?
    ) {
        /** The home address, or the row that adds one. */
        fun getHomeAddresses(): List<Any> = addressOrType(FavoriteAddress.AddressType.HOME)

        /** The work address, or the row that adds one. */
        fun getWorkAddresses(): List<Any> = addressOrType(FavoriteAddress.AddressType.WORK)

        /** The addresses by type, in the order of the list. */
        fun groupByType(): LinkedHashMap<FavoriteAddress.AddressType, List<FavoriteAddress>> =
            LinkedHashMap((addresses ?: emptyList()).groupBy { it.type })

        private fun addressOrType(type: FavoriteAddress.AddressType): List<Any> =
            groupByType()[type]?.take(1) ?: listOf(type)
    }

    sealed class Effect {
        object Loading : Effect()
        class Loaded(val addresses: List<FavoriteAddress>) : Effect()
        class Failed(val error: Throwable) : Effect()
    }
}

/** A favourite as the backend sends it (kind home, work or other). */
fun RoutePoint.toFavoriteAddress(): FavoriteAddress = FavoriteAddress(
    id,
    when (kind) {
        "home" -> FavoriteAddress.AddressType.HOME
        "work" -> FavoriteAddress.AddressType.WORK
        else -> FavoriteAddress.AddressType.OTHER
    },
    name,
    address.toRouteInfo(),
    comment
)
