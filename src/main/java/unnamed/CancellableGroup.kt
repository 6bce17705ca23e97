package unnamed

/**
 * The driver service's subscriptions: a CompositeDisposable whose cancelAll disposes every
 * subscription added so far and any added later.
 */
class CancellableGroup : CompositeDisposable() {
    fun cancelAll() = start()
}
