package unnamed

/**
 * Subscribes with Kotlin callbacks: values to onNext, then an error to onError or the end to
 * onComplete. Without onError an error goes to Rx's uncaught error handler. Disposing the result
 * ends the subscription.
 */
fun <T> SubscribableSource<out T>.subscribeBy(
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onNext: ((T) -> Unit)? = null
): Disposable {
    val errors: Function1<Any?, Any?>? = onError?.let { callback ->
        Function1 { error -> callback(error as Throwable); kotlin.Unit }
    }
    val end: Function0<Any?>? = onComplete?.let { callback ->
        Function0 { callback(); kotlin.Unit }
    }
    val values: Function1<Any?, Any?>? = onNext?.let { callback ->
        @Suppress("UNCHECKED_CAST")
        Function1 { value -> callback(value as T); kotlin.Unit }
    }
    return Rx.subscribe(this, false, null, errors, end, values)
}

/**
 * Subscribes to a single result: the value to onSuccess or the error to onError (without onError
 * it goes to Rx's uncaught error handler). A source that answers with onNext and onComplete is
 * taken the same way: its first value is the result.
 */
fun <T> Flow<T>.subscribeBy(
    onError: ((Throwable) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null
): Disposable {
    val observer = SingleCallbackObserver(onError, onSuccess)
    subscribe(observer)
    return observer
}

/** Observer of a single result that calls Kotlin callbacks; see [subscribeBy]. */
class SingleCallbackObserver<T>(
    private val onError: ((Throwable) -> Unit)?,
    private val onSuccess: ((T) -> Unit)?
) : SingleSubscriber<T>, SubscriptionHolder<T>, CombinedChannel<T>, Disposable {
    @Volatile
    private var handle: Startable? = null

    @Volatile
    private var done = false

    override fun onSubscribe(handle: Startable) {
        this.handle = handle
        if (done) handle.start()
    }

    override fun onSuccess(value: T) {
        if (done) return
        done = true
        handle?.start()
        try {
            onSuccess?.invoke(value)
        } catch (e: Throwable) {
            Rx.handleError(e, null)
        }
    }

    override fun onNext(value: T) = onSuccess(value)

    override fun onResult(value: T) = onSuccess(value)

    override fun onComplete() {
        done = true
    }

    override fun onError(error: Throwable) {
        if (done) return
        done = true
        val callback = onError
        Rx.handleError(error, callback?.let { c -> Function1<Any?, Any?> { e -> c(e as Throwable); kotlin.Unit } })
    }

    override fun dispose() {
        done = true
        handle?.start()
    }

    override fun isDisposed(): Boolean = done
}
