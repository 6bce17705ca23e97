package unnamed

/**
 * What the client order screen keeps for its scope: the active order feature and the navigation
 * queue that the feature fills and the screen attaches. Released with the scope, it stops the
 * feature's watches.
 */
class ClientOrderPresenter(
    private val feature: ClientOrderFeature,
    private val navigation: NavigationFeature
) : Disposable {
    fun mapFeature(): ClientOrderFeature = feature

    fun navigationFeature(): NavigationFeature = navigation

    override fun start() = feature.dispose()

    override fun isCancelled(): Boolean = feature.isCancelled
}
