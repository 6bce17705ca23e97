package unnamed

/**
 * The driver service's completables: sources that end with completion or an error and pass no
 * values. Each tells an Observer2 its handle, then calls onComplete (CompletionCallback) or
 * onError (ErrorSink).
 */
abstract class CompletableSource : Subscription, Subscribable<Observer2> {
    protected fun complete(observer: Observer2) {
        (observer as? CompletionCallback)?.onComplete()
    }

    protected fun fail(observer: Observer2, error: Throwable) {
        (observer as? ErrorSink)?.onError(error)
    }
}

/** Completes when the single-result source gives its value (or completes), fails with its error. */
class CompletableAdapter(val source: Publisher<in Observer2>) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        source.subscribe(object : SubscriptionHolder<Any?>, SuccessListener<Any?> {
            private var done = false

            override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

            override fun onSuccess(value: Any?) = onComplete()

            override fun onNext(value: Any?) = onComplete()

            override fun onComplete() {
                if (!done) {
                    done = true
                    complete(observer)
                }
            }

            override fun onError(error: Throwable) {
                if (!done) {
                    done = true
                    fail(observer, error)
                }
            }
        })
    }
}

/**
 * For each value of the source the completable that mapper makes of it; the inner completables
 * run side by side. Completes when the source and every inner completable have completed; the
 * first error cancels the rest and is passed on.
 */
class FlatMapCompletable<T>(
    val source: SubscribableSource<out T>,
    val mapper: (T) -> Publisher<in Observer2>
) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        val all = CompositeDisposable()
        val active = java.util.concurrent.atomic.AtomicInteger(1)
        val finished = java.util.concurrent.atomic.AtomicBoolean(false)
        observer.onSubscribe(all as Startable)

        fun failAll(error: Throwable) {
            if (finished.compareAndSet(false, true)) {
                all.start()
                fail(observer, error)
            }
        }

        fun innerDone() {
            if (active.decrementAndGet() == 0 && finished.compareAndSet(false, true)) {
                complete(observer)
            }
        }

        @Suppress("UNCHECKED_CAST")
        (source as SubscribableSource<T>).subscribe(object : ChannelSink<T> {
            override fun onSubscribe(handle: Startable) {
                all.addChild(handle)
            }

            override fun onNext(value: T) {
                if (finished.get()) return
                val inner = try {
                    mapper(value)
                } catch (e: Throwable) {
                    failAll(e)
                    return
                }
                active.incrementAndGet()
                inner.subscribe(object : Observer2, CompletionCallback, ErrorSink {
                    override fun onSubscribe(handle: Startable) {
                        all.addChild(handle)
                    }

                    override fun onComplete() = innerDone()

                    override fun onError(error: Throwable) = failAll(error)
                })
            }

            override fun onComplete() = innerDone()

            override fun onError(error: Throwable) = failAll(error)
        })
    }
}

/** The source, with onSubscribe called before the source is subscribed. */
class DoOnSubscribeCompletable(
    val source: Publisher<in Observer2>,
    val onSubscribe: () -> Unit
) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        onSubscribe()
        source.subscribe(observer)
    }
}

/** The source, with onTerminate called just before its completion or its error is passed on. */
class DoOnTerminateCompletable(
    val source: Publisher<in Observer2>,
    val onTerminate: () -> Unit
) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        source.subscribe(object : Observer2, CompletionCallback, ErrorSink {
            override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

            override fun onComplete() {
                onTerminate()
                complete(observer)
            }

            override fun onError(error: Throwable) {
                onTerminate()
                fail(observer, error)
            }
        })
    }
}
