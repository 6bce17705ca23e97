package unnamed

/*
 * The links through which BookingService blocks on a completable: the completable's observer
 * (ForwardingCompletionObserver) hands its events to a ForwardingSubscription, that to an
 * EmitterSubscription, that to the ObserverSubscription of the blocking observer. Each link
 * passes one terminal event (the first) down, and disposing the blocking observer's handle
 * disposes every link up to the completable.
 */

/** The terminal events a link passes down. */
interface CompletionLink : Disposable {
    fun onComplete()

    fun onError(error: Throwable)
}

/** The blocking observer's handle: a CompositeDisposable that gives it one terminal event. */
class ObserverSubscription(val observer: Connection) : CompositeDisposable(), CompletionLink {
    @Volatile
    private var terminated = false

    override fun onComplete() {
        if (!terminated && !isCancelled) {
            terminated = true
            observer.onComplete()
        }
    }

    override fun onError(error: Throwable) {
        if (!terminated && !isCancelled) {
            terminated = true
            observer.onError(error)
        } else {
            Rx.uncaughtErrorHandler.invoke(error)
        }
    }
}

/**
 * Emits into the ObserverSubscription; setDisposable gives it the upstream link, which it
 * disposes when it is disposed (and the ObserverSubscription disposes it).
 */
class EmitterSubscription(val downstream: ObserverSubscription) : CompletionLink {
    @Volatile
    private var upstream: Disposable? = null

    @Volatile
    private var disposed = false

    init {
        downstream.add(this)
    }

    fun setDisposable(disposable: Disposable) {
        upstream = disposable
        if (disposed) disposable.dispose()
    }

    override fun onComplete() {
        if (!disposed) downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        if (!disposed) downstream.onError(error) else Rx.uncaughtErrorHandler.invoke(error)
    }

    override fun dispose() {
        disposed = true
        upstream?.dispose()
    }

    override fun isDisposed(): Boolean = disposed
}

/** Keeps the completable's subscription handle and passes the events on to the emitter. */
class ForwardingSubscription(val downstream: CompletionLink) : CompletionLink {
    @Volatile
    private var handle: Startable? = null

    @Volatile
    private var disposed = false

    fun setHandle(handle: Startable) {
        this.handle = handle
        if (disposed) handle.start()
    }

    override fun onComplete() {
        if (!disposed) downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        if (!disposed) downstream.onError(error) else Rx.uncaughtErrorHandler.invoke(error)
    }

    override fun dispose() {
        disposed = true
        handle?.start()
    }

    override fun isDisposed(): Boolean = disposed
}

/** The observer subscribed to the completable: its handle and its end go to the subscription. */
class ForwardingCompletionObserver(val subscription: ForwardingSubscription) : Connection {
    override fun onSubscribe(handle: Startable) = subscription.setHandle(handle)

    override fun onComplete() = subscription.onComplete()

    override fun onError(error: Throwable) = subscription.onError(error)
}

/** A throw while a link subscribes upstream: the link's subscriber gets it as the error. */
class ObserverSubscriptionErrorHandler(val subscription: ObserverSubscription) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = subscription.onError(error)
}

class EmitterSubscriptionErrorHandler(val subscription: EmitterSubscription) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = subscription.onError(error)
}

class ForwardingSubscriptionErrorHandler(val subscription: ForwardingSubscription) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = subscription.onError(error)
}

/**
 * A source threw while being subscribed: errors of the VM (out of memory, stack overflow, ...)
 * are thrown on, any other goes to the handler.
 */
fun handleSourceError(error: Throwable, handler: (Throwable) -> Unit) {
    if (error is VirtualMachineError || error is LinkageError) throw error
    handler(error)
}
