package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Stream operators the driver's view models and BookingRepository name by ObservableOps: merging,
 * replacing an error by a value, a first value, taking the first values, sharing one
 * subscription among subscribers, mapping.
 */
object ObservableOps {
    /** The values of all the sources as they come (Observable.mergeArray). */
    @JvmStatic
    fun <T> mergeArray(sources: Array<out SubscribableSource<out T>>): Observable<T> =
        Observable.mergeArray(*sources)

    @JvmStatic
    fun <T> merge(sources: Array<out SubscribableSource<out T>>): Observable<T> = mergeArray(sources)

    /** The source's values; its error is replaced by the value mapper makes of it, then the end. */
    @JvmStatic
    fun <T> catchErrors(source: SubscribableSource<out T>, mapper: Function1<*, *>): Observable<T> =
        ErrorReturnSource(source) { error ->
            @Suppress("UNCHECKED_CAST")
            (mapper as Function1<Any?, Any?>).invoke(error) as T
        }

    /** The source's values; its error is replaced by value, then the end. */
    @JvmStatic
    fun <T> defaultIfError(source: SubscribableSource<out T>, value: T): Observable<T> =
        ErrorReturnSource(source) { value }

    /** value first, then the source's values. */
    @JvmStatic
    fun <T> startWith(source: SubscribableSource<out T>, value: T): Observable<T> = Observable { observer ->
        val handle = Disposables.flag()
        observer.onSubscribe(handle as Startable)
        if (handle.isDisposed) return@Observable
        observer.onNext(value)
        if (handle.isDisposed) return@Observable
        @Suppress("UNCHECKED_CAST")
        (source as SubscribableSource<T>).subscribe(object : SubscriptionHolder<T> {
            override fun onSubscribe(upstream: Startable) {
                if (handle.isDisposed) upstream.start()
                else observer.onSubscribe(upstream)
            }

            override fun onNext(item: T) = observer.onNext(item)

            override fun onError(error: Throwable) = observer.onError(error)

            override fun onComplete() = observer.onComplete()
        })
    }

    /** The first count values of the source, then the end (the source is disposed). */
    @JvmStatic
    fun <T> take(source: SubscribableSource<out T>, count: Long): Observable<T> = Observable { observer ->
        val left = AtomicLong(count)
        val done = AtomicBoolean(false)
        var upstream: Startable? = null
        @Suppress("UNCHECKED_CAST")
        (source as SubscribableSource<T>).subscribe(object : SubscriptionHolder<T> {
            override fun onSubscribe(handle: Startable) {
                upstream = handle
                observer.onSubscribe(handle)
                if (count <= 0 && done.compareAndSet(false, true)) {
                    handle.start()
                    observer.onComplete()
                }
            }

            override fun onNext(item: T) {
                if (done.get()) return
                val remaining = left.decrementAndGet()
                if (remaining >= 0) observer.onNext(item)
                if (remaining <= 0 && done.compareAndSet(false, true)) {
                    upstream?.start()
                    observer.onComplete()
                }
            }

            override fun onError(error: Throwable) {
                if (done.compareAndSet(false, true)) observer.onError(error)
            }

            override fun onComplete() {
                if (done.compareAndSet(false, true)) observer.onComplete()
            }
        })
    }

    /**
     * One subscription to the source for all the subscribers: made when the first subscribes,
     * disposed when the last leaves (publish + refCount).
     */
    @JvmStatic
    fun <T> share(source: SubscribableSource<out T>): Observable<T> = SharedSource(source)

    @JvmStatic
    fun <T> shareFlow(source: SubscribableSource<out T>): Observable<T> = SharedSource(source)

    /** The source's values passed through mapper. */
    @JvmStatic
    fun <T, R> transform(source: SubscribableSource<out T>, mapper: Function1<*, *>): Observable<R> =
        MapSource(source, mapper)

    private class ErrorReturnSource<T>(
        val source: SubscribableSource<out T>,
        val fallback: (Throwable) -> T
    ) : Observable<T> {
        override fun subscribe(observer: SubscriptionHolder<in T>) {
            @Suppress("UNCHECKED_CAST")
            // A ChannelSink, as the first commit's operators (SubscribeOnWrapper) take no other.
            (source as SubscribableSource<T>).subscribe(object : ChannelSink<T> {
                override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

                override fun onResult(item: T) = observer.onNext(item)

                override fun onError(error: Throwable) {
                    val value = try {
                        fallback(error)
                    } catch (e: Throwable) {
                        observer.onError(ChainedException(error, e))
                        return
                    }
                    observer.onNext(value)
                    observer.onComplete()
                }

                override fun onComplete() = observer.onComplete()
            })
        }
    }

    private class SharedSource<T>(val source: SubscribableSource<out T>) : Observable<T> {
        private val observers = CopyOnWriteArrayList<SubscriptionHolder<in T>>()
        private var upstream: Startable? = null

        override fun subscribe(observer: SubscriptionHolder<in T>) {
            val connect: Boolean
            synchronized(this) {
                observers.add(observer)
                connect = observers.size == 1
            }
            observer.onSubscribe(object : Disposable {
                @Volatile
                var disposed = false

                override fun dispose() {
                    if (disposed) return
                    disposed = true
                    val last: Startable?
                    synchronized(this@SharedSource) {
                        observers.remove(observer)
                        last = if (observers.isEmpty()) upstream.also { upstream = null } else null
                    }
                    last?.start()
                }

                override fun isDisposed(): Boolean = disposed
            } as Startable)
            if (!connect) return
            @Suppress("UNCHECKED_CAST")
            (source as SubscribableSource<T>).subscribe(object : SubscriptionHolder<T> {
                override fun onSubscribe(handle: Startable) {
                    synchronized(this@SharedSource) { upstream = handle }
                }

                override fun onNext(item: T) = observers.forEach { it.onNext(item) }

                override fun onError(error: Throwable) = end { it.onError(error) }

                override fun onComplete() = end { it.onComplete() }

                private fun end(signal: (SubscriptionHolder<in T>) -> Unit) {
                    val ending: List<SubscriptionHolder<in T>>
                    synchronized(this@SharedSource) {
                        ending = observers.toList()
                        observers.clear()
                        upstream = null
                    }
                    ending.forEach(signal)
                }
            })
        }
    }
}
