/*
 * Three operators built on one pattern: a composite handle goes to the downstream first, and each
 * inner subscription adds its own handle to it, so stopping the downstream handle reaches whatever
 * is running. ConcatCompletable and AndThenSource subscribe their second part only from the first
 * part's onComplete, and they check the composite before each step so nothing is started or passed
 * on after a stop. ObservedOnCompletable instead moves the terminal event onto a scheduler timer.
 */
package unnamed

/**
 * The splash's chain of completables: first, then second once first has completed; an error of
 * either ends it with that error. Starting the handle stops whichever runs.
 */
class ConcatCompletable(
    val first: Publisher<in Observer2>,
    val second: Publisher<in Observer2>
) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        val all = CompositeDisposable()
        observer.onSubscribe(all as Startable)
        first.subscribe(object : Connection {
            override fun onSubscribe(handle: Startable) {
                all.addChild(handle)
            }

            override fun onComplete() {
                // Checked before second is subscribed, so a stop during first never starts second.
                if (all.isCancelled) return
                second.subscribe(object : Connection {
                    override fun onSubscribe(handle: Startable) {
                        all.addChild(handle)
                    }

                    override fun onComplete() {
                        if (!all.isCancelled) complete(observer)
                    }

                    override fun onError(error: Throwable) {
                        if (!all.isCancelled) fail(observer, error)
                    }
                })
            }

            override fun onError(error: Throwable) {
                if (!all.isCancelled) fail(observer, error)
            }
        })
    }
}

/** The completion or the error of source, passed on on the scheduler's thread. */
class ObservedOnCompletable(
    val source: Publisher<in Observer2>,
    val scheduler: SourceFactory
) : CompletableSource() {
    override fun subscribe(observer: Observer2) {
        // One timer per subscription: it carries the single terminal event and is disposed after
        // that run or by the downstream.
        val timer = scheduler.createTimer()
        source.subscribe(object : Connection {
            override fun onSubscribe(handle: Startable) {
                // The downstream gets its handle only once source reports one; disposing it
                // cancels the pending timer and stops the source, while isDisposed reports only
                // the timer's state.
                observer.onSubscribe(object : Disposable {
                    override fun dispose() {
                        timer.dispose()
                        handle.start()
                    }

                    override fun isDisposed(): Boolean = timer.isDisposed
                } as Startable)
            }

            override fun onComplete() {
                // A zero delay still runs the completion on the scheduler rather than on the
                // source's thread.
                timer.schedule(0L) {
                    timer.dispose()
                    complete(observer)
                    kotlin.Unit
                }
            }

            override fun onError(error: Throwable) {
                timer.schedule(0L) {
                    timer.dispose()
                    fail(observer, error)
                    kotlin.Unit
                }
            }
        })
    }
}

/** The values of next, subscribed once the completable has completed; its error ends the stream. */
class AndThenSource<T>(
    val completable: Publisher<in Observer2>,
    val next: SubscribableSource<out T>
) : Observable<T> {
    override fun subscribe(observer: SubscriptionHolder<in T>) {
        val all = CompositeDisposable()
        observer.onSubscribe(all as Startable)
        completable.subscribe(object : Connection {
            override fun onSubscribe(handle: Startable) {
                all.addChild(handle)
            }

            override fun onComplete() {
                // next is never subscribed if the handle was stopped while the completable ran.
                if (all.isCancelled) return
                // Values, error and completion of next are passed on as they come, each dropped
                // once the composite is stopped.
                Rx.subscribe(next, object : ChannelSink<T> {
                    override fun onSubscribe(handle: Startable) {
                        all.addChild(handle)
                    }

                    override fun onNext(value: T) {
                        if (!all.isCancelled) observer.onNext(value)
                    }

                    override fun onError(error: Throwable) {
                        if (!all.isCancelled) observer.onError(error)
                    }

                    override fun onComplete() {
                        if (!all.isCancelled) observer.onComplete()
                    }
                })
            }

            override fun onError(error: Throwable) {
                if (!all.isCancelled) observer.onError(error)
            }
        })
    }
}
