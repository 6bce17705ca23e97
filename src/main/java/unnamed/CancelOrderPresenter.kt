package unnamed

/** What the cancel-order screen keeps for its scope: its feature and its navigation queue. */
interface CancelOrderPresenter {
    fun feature(): CancelOrderFeature

    fun actionQueue(): PendingActionQueue
}

/** Released with the screen's scope, it stops the feature's subscriptions. */
class CancelOrderPresenterImpl(
    private val feature: CancelOrderFeature,
    private val queue: PendingActionQueue
) : CancelOrderPresenter, Disposable {
    override fun feature(): CancelOrderFeature = feature

    override fun actionQueue(): PendingActionQueue = queue

    override fun start() = feature.start()

    override fun isCancelled(): Boolean = feature.isCancelled
}
