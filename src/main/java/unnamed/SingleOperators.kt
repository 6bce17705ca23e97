package unnamed

import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

// Single-result and stream operators that BookingRepository's status check chains: mapping,
// delaying and recovering a single, a single as a stream, and a stream with a time limit.

/** Hands value to an observer of a single (or of a stream: the value, then the end). */
@Suppress("UNCHECKED_CAST")
internal fun <T> deliverSuccess(observer: Observer2, value: T) {
    if (observer is SuccessListener<*>) {
        (observer as SuccessListener<T>).onSuccess(value)
    } else if (observer is SubscriptionHolder<*>) {
        (observer as SubscriptionHolder<T>).onNext(value)
        observer.onComplete()
    }
}

internal fun deliverError(observer: Observer2, error: Throwable) {
    (observer as? ErrorSink)?.onError(error)
}

/** The value of source passed through mapper (MapSingle under the name its callers use). */
class TransformedSingle<T, R>(source: Publisher<Observer2>, mapper: Function1<in T, out R>) :
    MapSingle<T, R>(source, mapper as Function1<*, *>)

/**
 * The result of source, a value delivered delayMillis after it came and an error at once, both on
 * the scheduler's thread. Disposing drops what is not yet delivered.
 */
class DelayedSingle<T>(
    private val source: Flow<T>,
    private val scheduler: SourceFactory,
    private val delayMillis: Long,
) : SingleSourceBase<T>() {
    override fun subscribe(observer: Observer2) {
        val timer = scheduler.createTimer()
        source.subscribe(object : SingleSubscriber<T> {
            override fun onSubscribe(handle: Startable) {
                observer.onSubscribe(object : Disposable {
                    override fun dispose() {
                        timer.dispose()
                        handle.start()
                    }

                    override fun isDisposed(): Boolean = timer.isDisposed
                } as Startable)
            }

            override fun onSuccess(value: T) = timer.schedule(delayMillis, Function0<Unit> {
                timer.dispose()
                deliverSuccess(observer, value)
            })

            override fun onError(error: Throwable) = timer.schedule(0L, Function0<Unit> {
                timer.dispose()
                deliverError(observer, error)
            })
        })
    }
}

/**
 * The value of source, or, when it fails, the value mapper makes of the error; an exception of the
 * mapper ends it with both errors.
 */
class RecoveringSingle<T>(
    private val source: Flow<T>,
    private val mapper: Function1<in Throwable, out T>,
) : SingleSourceBase<T>() {
    override fun subscribe(observer: Observer2) {
        source.subscribe(object : SingleSubscriber<T> {
            override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

            override fun onSuccess(value: T) = deliverSuccess(observer, value)

            override fun onError(error: Throwable) {
                val value = try {
                    @Suppress("UNCHECKED_CAST")
                    (mapper as Function1<Throwable, T>).invoke(error) as T
                } catch (e: Throwable) {
                    deliverError(observer, ChainedException(error, e))
                    return
                }
                deliverSuccess(observer, value)
            }
        })
    }
}

/** The value of a single passed through mapper, as a stream of that one value and the end. */
class MappedSingleObservable<T, R>(
    private val source: Flow<T>,
    private val mapper: Function1<in T, out R>,
) : Observable<R> {
    override fun subscribe(observer: SubscriptionHolder<in R>) {
        source.subscribe(object : SingleSubscriber<T> {
            override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

            override fun onSuccess(value: T) {
                val mapped = try {
                    @Suppress("UNCHECKED_CAST")
                    (mapper as Function1<T, R>).invoke(value) as R
                } catch (e: Throwable) {
                    observer.onError(e)
                    return
                }
                observer.onNext(mapped)
                observer.onComplete()
            }

            override fun onError(error: Throwable) = observer.onError(error)
        })
    }
}

/**
 * The values of source as long as each comes within timeoutMillis (of the subscription, then of
 * the value before); when one is late the source is disposed and fallback's values follow, or,
 * without a fallback, a TimeoutException ends the stream. The limit is kept on the scheduler.
 */
class TimeoutObservable<T>(
    private val source: SubscribableSource<out T>,
    private val fallback: SubscribableSource<out T>?,
    private val timeoutMillis: Long,
    private val scheduler: SourceFactory,
) : Observable<T> {
    override fun subscribe(observer: SubscriptionHolder<in T>) {
        val timer = scheduler.createTimer()
        // The number of values passed so far; DONE once the source ended or was given up.
        val index = AtomicLong(0)
        val upstream = AtomicReference<Startable?>()
        val other = AtomicReference<Startable?>()
        val handle = object : Disposable {
            @Volatile
            var disposed = false

            override fun dispose() {
                if (disposed) return
                disposed = true
                index.set(DONE)
                timer.dispose()
                upstream.get()?.start()
                other.get()?.start()
            }

            override fun isDisposed(): Boolean = disposed
        }
        observer.onSubscribe(handle as Startable)

        fun switchToFallback() {
            timer.dispose()
            upstream.get()?.start()
            val next = fallback
            if (next == null) {
                observer.onError(TimeoutException("No value within $timeoutMillis ms"))
                return
            }
            @Suppress("UNCHECKED_CAST")
            (next as SubscribableSource<T>).subscribe(object : ChannelSink<T> {
                override fun onSubscribe(handle2: Startable) {
                    other.set(handle2)
                    if (handle.isDisposed) handle2.start()
                }

                override fun onNext(item: T) = observer.onNext(item)

                override fun onError(error: Throwable) = observer.onError(error)

                override fun onComplete() = observer.onComplete()
            })
        }

        fun arm(expected: Long) = timer.schedule(timeoutMillis, Function0<Unit> {
            if (index.compareAndSet(expected, DONE)) switchToFallback()
        })

        arm(0)
        @Suppress("UNCHECKED_CAST")
        (source as SubscribableSource<T>).subscribe(object : ChannelSink<T> {
            override fun onSubscribe(handle2: Startable) {
                upstream.set(handle2)
                if (handle.isDisposed) handle2.start()
            }

            override fun onNext(item: T) {
                val current = index.get()
                if (current == DONE || !index.compareAndSet(current, current + 1)) return
                observer.onNext(item)
                arm(current + 1)
            }

            override fun onError(error: Throwable) {
                if (index.getAndSet(DONE) == DONE) return
                timer.dispose()
                observer.onError(error)
            }

            override fun onComplete() {
                if (index.getAndSet(DONE) == DONE) return
                timer.dispose()
                observer.onComplete()
            }
        })
    }

    private companion object {
        const val DONE = Long.MAX_VALUE
    }
}
