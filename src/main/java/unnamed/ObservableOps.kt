package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Stream operators the driver's view models and BookingRepository name by ObservableOps: the first
 * commit's FlowKt operators under this name (merging, replacing an error by a value, a first value,
 * sharing one subscription among subscribers, mapping), and taking the first values.
 */
object ObservableOps {
    /** The values of all the sources as they come (FlowKt.mergeArray). */
    @JvmStatic
    fun <T> mergeArray(sources: Array<out SubscribableSource<out T>>): Observable<T> =
        FlowKt.mergeArray(*sources)

    @JvmStatic
    fun <T> merge(sources: Array<out SubscribableSource<out T>>): Observable<T> = mergeArray(sources)

    /** The source's values; its error is replaced by the value mapper makes of it, then the end. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> catchErrors(source: SubscribableSource<out T>, mapper: Function1<*, *>): Observable<T> =
        FlowKt.catchErrors(source, mapper as Function1<in Throwable, out T>)

    /** The source's values; its error is replaced by value, then the end. */
    @JvmStatic
    fun <T> defaultIfError(source: SubscribableSource<out T>, value: T): Observable<T> =
        FlowKt.defaultIfError(source, value)

    /** value first, then the source's values. */
    @JvmStatic
    fun <T> startWith(source: SubscribableSource<out T>, value: T): Observable<T> = FlowKt.startWith(source, value)

    /** The first count values of the source, then the end (the source is disposed). */
    @JvmStatic
    fun <T> take(source: SubscribableSource<out T>, count: Long): Observable<T> = Observable { observer ->
        val left = AtomicLong(count)
        val done = AtomicBoolean(false)
        var upstream: Startable? = null
        @Suppress("UNCHECKED_CAST")
        (source as SubscribableSource<T>).subscribe(object : ChannelSink<T> {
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
    fun <T> share(source: SubscribableSource<out T>): Observable<T> = FlowKt.shareFlow(source)

    @JvmStatic
    fun <T> shareFlow(source: SubscribableSource<out T>): Observable<T> = FlowKt.shareFlow(source)

    /** The source's values passed through mapper. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T, R> transform(source: SubscribableSource<out T>, mapper: Function1<*, *>): Observable<R> =
        FlowKt.map(source, mapper as Function1<in T, out R>)
}
