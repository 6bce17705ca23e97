package unnamed

/**
 * What the client order screen keeps for its scope: the active order feature and the navigation
 * queue that the feature fills and the screen attaches (handed to the screens it opens as
 * Stateful). Released with the scope, it stops the feature's watches.
 */
class ClientOrderPresenter(
    private val feature: ClientOrderFeature,
    private val navigation: NavigationFeature,
    payment: ActiveOrderPayment
) : Disposable, Stateful, SelectionDependency, PaymentNavigator by payment {
    fun mapFeature(): ClientOrderFeature = feature

    fun navigationFeature(): NavigationFeature = navigation

    /** Where the rating's comment sheet hands its text back. */
    override fun screenResults(): ScreenResults = feature.screenResults

    override fun getState(): EventChannel = navigation

    override fun start() = feature.dispose()

    override fun isCancelled(): Boolean = feature.isCancelled
}
