package unnamed

/** The address input screen's component: its presenter and its navigation. */
interface ClientComponent {
    fun inputPresenter(): StateHost<Any, PendingActions>

    fun navigator(): Navigator
}

/**
 * Holds the screen's feature; disposing it drops the feature's running search. For the map-point
 * picker opened over the screen it is the AddressOnMapComponent (the picked address) and the
 * Stateful (its navigation queue: going back closes the picker).
 */
class ClientComponentImpl(
    private val feature: AddressInputFeature,
    private val navigator: Navigator
) : ClientComponent, Disposable, AddressOnMapComponent, Stateful {
    private var disposed = false

    override fun inputPresenter(): StateHost<Any, PendingActions> = feature.presenter

    override fun navigator(): Navigator = navigator

    override fun selectedAddress(): ResultCallback7<ItemType> = ResultCallback7 { feature.pickOnMap(it) }

    override fun getState(): EventChannel = navigator.screens

    override fun dispose() {
        if (disposed) return
        disposed = true
        feature.dispose()
    }

    override fun isDisposed(): Boolean = disposed
}
