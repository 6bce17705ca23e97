package unnamed

/** The address input screen's component: its presenter and its navigation. */
interface ClientComponent {
    fun inputPresenter(): StateHost<Any, PendingActions>

    fun navigator(): Navigator
}

/** Holds the screen's feature; disposing it drops the feature's running search. */
class ClientComponentImpl(
    private val feature: AddressInputFeature,
    private val navigator: Navigator
) : ClientComponent, Disposable {
    private var disposed = false

    override fun inputPresenter(): StateHost<Any, PendingActions> = feature.presenter

    override fun navigator(): Navigator = navigator

    override fun dispose() {
        if (disposed) return
        disposed = true
        feature.dispose()
    }

    override fun isDisposed(): Boolean = disposed
}
