package unnamed

/**
 * The map overlay screen's view (OverlayFragment): the picked overlay (null: the plain map), the
 * toolbar's back and the drawn state.
 */
interface OverlayPresenter : StateView<Any> {
    fun getOverlayEvents(): SubscribableSource<TileSource>

    fun createToolbarBinder(): SubscribableSource<UnitValue>

    fun getViewModelProvider(): PresenterHolder<OverlayViewModel>

    fun bindState(state: Any)

    override fun render(state: Any) = bindState(state)
}

/** The overlay screen's scope: the store that the screen binds. */
interface OverlayViewModel {
    fun overlayState(): OverlayState
}

class OverlayViewModelImpl(private val state: OverlayState) : OverlayViewModel {
    override fun overlayState() = state
}

/**
 * The map overlays that the settings sync gave (OverlayStore) and the one the settings keep
 * (AppSettings). A pick is kept by the settings (the map follows them), and the state follows the
 * settings; back leaves the screen.
 */
class OverlayState(
    private val overlays: OverlayStore,
    private val settings: AppSettings,
    private val router: TaskQueue2
) : BaseViewModel<Any, Any, OverlayPresenter>() {

    /** The overlays to offer and the picked one (null: Google's map without an overlay). */
    data class OverlayContent(val overlays: List<TileSource>, val selected: TileSource?)

    private val store = ReducerStore<Any, Any>(
        OverlayContent(overlays.overlays, settings.overlay),
        Function2<Any, Any, Any> { state, picked ->
            (state as OverlayContent).copy(overlays = overlays.overlays, selected = picked as TileSource?)
        },
        settings.observeOverlay()
    )

    override fun getStore() = store

    override fun onBind(view: OverlayPresenter, subscriptions: CompositeDisposable) {
        subscriptions.add(view.getOverlayEvents().subscribeBy(onNext = { settings.overlay = it }))
        subscriptions.add(Rx.throttle(view.createToolbarBinder(), 500L).subscribeBy(onNext = { router.back() }))
    }
}
