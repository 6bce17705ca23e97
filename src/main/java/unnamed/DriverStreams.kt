package unnamed

/**
 * Stream helpers of the driver service: mapping a stream and subscribing to completables and
 * single results with Kotlin callbacks.
 */

/** The scheduler of the main thread. */
val mainThreadScheduler: SourceFactory
    get() = Schedulers.mainThread()

/** The values of the source passed through mapper. */
@Suppress("UNCHECKED_CAST")
fun <T, R> mapObservable(source: SubscribableSource<out T>, mapper: (T) -> R): Observable<R> =
    MapSource<T, R>(source, Function1<T, R> { mapper(it as T) })

/**
 * Subscribes to a source that ends with completion or an error (its values are not read). The
 * returned handle cancels the subscription.
 */
fun subscribeCompletable(
    source: Publisher<in Observer2>,
    onError: (Throwable) -> Unit = { Rx.uncaughtErrorHandler.invoke(it) },
    onComplete: () -> Unit = {}
): Disposable {
    val observer = EndObserver<Any?>(onError, onComplete, null)
    source.subscribe(observer)
    return observer
}

/** Subscribes to a source of one result: onSuccess gets the value, onError the error. */
fun <T> subscribeSingle(
    source: Flow<out T>,
    onError: (Throwable) -> Unit = { Rx.uncaughtErrorHandler.invoke(it) },
    onSuccess: (T) -> Unit = {}
): Disposable {
    val observer = EndObserver(onError, {}, onSuccess)
    source.subscribe(observer)
    return observer
}

/**
 * Observer of a completable or a single: it calls one callback once (a single's value, the
 * completion or the error) and nothing after it is disposed.
 */
internal class EndObserver<T>(
    private val errorCallback: (Throwable) -> Unit,
    private val completeCallback: () -> Unit,
    private val successCallback: ((T) -> Unit)?
) : SubscriptionHolder<T>, SuccessListener<T>, Disposable {
    @Volatile
    private var upstream: Startable? = null

    @Volatile
    private var done = false

    override fun onSubscribe(handle: Startable) {
        upstream = handle
        if (done) handle.start()
    }

    override fun onSuccess(value: T) {
        if (finish()) successCallback?.invoke(value)
    }

    override fun onNext(value: T) {
        // A single delivered as a stream: its first value is the result.
        if (successCallback != null) onSuccess(value)
    }

    override fun onComplete() {
        if (finish()) completeCallback()
    }

    override fun onError(error: Throwable) {
        if (finish()) errorCallback(error)
    }

    private fun finish(): Boolean {
        synchronized(this) {
            if (done) return false
            done = true
        }
        return true
    }

    override fun start() {
        done = true
        upstream?.start()
    }

    override fun isCancelled(): Boolean = done
}
