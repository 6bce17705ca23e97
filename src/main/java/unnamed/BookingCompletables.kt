package unnamed

/**
 * The source, with onCompleteAction called once its completion has been passed on (the first
 * commit's CompositeSubscriber does the work; a throw of the action is reported, not passed on).
 */
class DoOnCompleteCompletable(
    val source: Publisher<in Observer2>,
    @JvmField val onCompleteAction: Function0<*>
) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        source.subscribe(CompositeSubscriber(asSubscriber(observer), this))
    }
}

/**
 * The source, with errorCallback called once its error has been passed on
 * (ForwardingObserver does the work; a throw of the callback is reported, not passed on).
 */
class DoOnErrorCompletable(
    val source: Publisher<in Observer2>,
    @JvmField val errorCallback: (Throwable) -> Unit
) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        source.subscribe(ForwardingObserver(asSubscriber(observer), this))
    }
}

/** A completable's observer as the Subscriber that those operator observers pass its end to. */
private fun asSubscriber(observer: Observer2): Subscriber<*> =
    observer as? Subscriber<*> ?: object : Subscriber<Any?> {
        @Volatile
        private var upstream: Startable? = null

        @Volatile
        private var disposed = false

        override fun onSubscribe(handle: Startable) {
            upstream = handle
            observer.onSubscribe(handle)
        }

        override fun onNext(value: Any?) {}

        override fun onComplete() {
            (observer as? CompletionCallback)?.onComplete()
        }

        override fun onError(error: Throwable) {
            (observer as? ErrorSink)?.onError(error)
        }

        override fun start() {
            disposed = true
            upstream?.start()
        }

        override fun isCancelled(): Boolean = disposed
    }
