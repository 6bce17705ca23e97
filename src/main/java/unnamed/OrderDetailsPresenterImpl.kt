package unnamed

/**
 * The order's details feature as the screen keeps it for its scope (OrderDetailsFragment's
 * presenter holder): disposing the holder stops the feature's subscriptions.
 */
class OrderDetailsPresenterImpl(private val feature: OrderDetailsFeature) : OrderDetailsPresenter {

    override fun getBinding(): OrderDetailsFeature = feature

    override fun start() {
        feature.start()
    }

    override fun isCancelled(): Boolean = feature.isCancelled
}
