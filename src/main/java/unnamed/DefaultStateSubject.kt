package unnamed

/**
 * A ValueSubject whose null state means "no state yet": subscribers get the current state only
 * when there is one, and a null set later is kept but not passed on.
 */
class DefaultStateSubject<T>(initial: T?) : ValueSubject<T>(initial) {
    override fun subscribe(observer: SubscriptionHolder<in T>) {
        super.subscribe(object : ChannelSink<T> {
            override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

            override fun onNext(value: T) {
                if (value != null) observer.onNext(value)
            }

            override fun onError(error: Throwable) = observer.onError(error)

            override fun onComplete() = observer.onComplete()
        })
    }
}
