package unnamed

/** The source, with action called just before its completion is passed on. */
class DoOnCompleteCompletable(
    val source: Publisher<in Observer2>,
    val action: () -> Unit
) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        source.subscribe(object : Connection {
            override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

            override fun onComplete() {
                try {
                    action()
                } catch (e: Throwable) {
                    fail(observer, e)
                    return
                }
                complete(observer)
            }

            override fun onError(error: Throwable) = fail(observer, error)
        })
    }
}

/** The source, with action called just before its error is passed on. */
class DoOnErrorCompletable(
    val source: Publisher<in Observer2>,
    val action: (Throwable) -> Unit
) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        source.subscribe(object : Connection {
            override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

            override fun onComplete() = complete(observer)

            override fun onError(error: Throwable) {
                try {
                    action(error)
                } catch (e: Throwable) {
                    fail(observer, ChainedException(error, e))
                    return
                }
                fail(observer, error)
            }
        })
    }
}
