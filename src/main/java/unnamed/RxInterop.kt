package unnamed

/**
 * The app's own streams (SubscribableSource: view clicks, relays, repository streams) as RxJava 2
 * observables and back, for code written on RxJava's operators (the active order's feature).
 */
fun <T> SubscribableSource<out T>.toRxObservable(): io.reactivex.Observable<T> =
    io.reactivex.Observable.create { emitter ->
        subscribe(object : ChannelSink<T> {
            override fun onSubscribe(handle: Disposable) {
                emitter.setCancellable { handle.dispose() }
            }

            override fun onNext(value: T) {
                if (value != null) emitter.onNext(value)
            }

            override fun onError(error: Throwable) {
                emitter.tryOnError(error)
            }

            override fun onComplete() {
                emitter.onComplete()
            }
        })
    }

/** An RxJava subscription as the app's handle (CompositeDisposable children, BaseViewModel). */
fun io.reactivex.disposables.Disposable.toStartable(): Disposable {
    val subscription = this
    return object : Disposable {
        override fun dispose() = subscription.dispose()
        override fun isDisposed(): Boolean = subscription.isDisposed
    }
}

/** Like toRxObservable, but a null value passes as an empty list (RxJava carries no nulls). */
fun <T : Any> SubscribableSource<out T?>.toRxNullable(): io.reactivex.Observable<List<T>> =
    io.reactivex.Observable.create { emitter ->
        subscribe(object : ChannelSink<T?> {
            override fun onSubscribe(handle: Disposable) {
                emitter.setCancellable { handle.dispose() }
            }

            override fun onNext(value: T?) {
                emitter.onNext(listOfNotNull(value))
            }

            override fun onError(error: Throwable) {
                emitter.tryOnError(error)
            }

            override fun onComplete() {
                emitter.onComplete()
            }
        })
    }
