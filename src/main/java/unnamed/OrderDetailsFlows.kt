package unnamed

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The stream operators the order's details feature names, on the app's own streams: merging,
 * sharing and error values are ObservableOps'; timing, switching and threads go through RxJava 2
 * (RxInterop) and come back as RxSource.
 */

/** The threads the feature's sources run on. */
object AppDispatchers {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun computation(): Scheduler = Schedulers.computation()

    @JvmStatic
    fun timer(): Scheduler = Schedulers.computation()
}

/** A source that completes at once. */
fun <T> emptyFlow(): Observable<T> = RxSource(io.reactivex.Observable.empty<T>())

/** The values of all [sources] as they come. */
fun <T> merge(vararg sources: SubscribableSource<out T>): Observable<T> = ObservableOps.mergeArray(sources)

/** One subscription to the source shared by all subscribers. */
fun <T> SubscribableSource<out T>.share(): Observable<T> = ObservableOps.share(this)

/** The source's values; its error is replaced by [value], then the end. */
fun <T> SubscribableSource<out T>.defaultIfError(value: T): Observable<T> = ObservableOps.defaultIfError(this, value)

/** Each value mapped by [transform]. */
fun <T, R : Any> SubscribableSource<out T>.map(transform: (T) -> R): Observable<R> =
    RxSource(toRxObservable().map { transform(it) })

/** Only the values [predicate] accepts. */
fun <T> SubscribableSource<out T>.filter(predicate: (T) -> Boolean): Observable<T> =
    RxSource(toRxObservable().filter { predicate(it) })

/** Each value mapped by [transform]; values it maps to null are dropped. */
fun <T, R : Any> SubscribableSource<out T>.filterMap(transform: (T) -> R?): Observable<R> =
    RxSource(toRxObservable().concatMapMaybe { value -> transform(value)?.let { Maybe.just(it) } ?: Maybe.empty() })

/** The values while [predicate] accepts them; the first refused value completes the source. */
fun <T> SubscribableSource<out T>.takeWhile(predicate: (T) -> Boolean): Observable<T> =
    RxSource(toRxObservable().takeWhile { predicate(it) })

/** A value passes once no newer one came for [millis] ms. */
fun <T> SubscribableSource<out T>.debounce(millis: Long): Observable<T> =
    RxSource(toRxObservable().debounce(millis, TimeUnit.MILLISECONDS, Schedulers.computation()))

/** The values of the source [transform] makes of the latest value; the previous one is dropped. */
fun <T, R> SubscribableSource<out T>.flatMapLatest(transform: (T) -> SubscribableSource<out R>): Observable<R> =
    RxSource(toRxObservable().switchMap { transform(it).toRxObservable() })

/**
 * The source is subscribed to (and does its work) on [scheduler]; as with a flow's flowOn, its
 * values still reach the collector on the main thread (where the feature's reducer runs).
 */
fun <T> SubscribableSource<out T>.flowOn(scheduler: Scheduler): Observable<T> =
    RxSource(toRxObservable().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()))

/** The values are delivered on [scheduler]. */
fun <T> SubscribableSource<out T>.receiveOn(scheduler: Scheduler): Observable<T> =
    RxSource(toRxObservable().observeOn(scheduler))

/** Subscribes [onNext] to the values; an error ends the source and is logged. */
fun <T> SubscribableSource<out T>.collectInSub(onNext: (T) -> Unit): Disposable =
    toRxObservable().subscribe({ onNext(it) }, { Analytics.logError(it) }).toStartable()

/** [count] ticks (0, 1, ...) every 100 ms after [initialDelayMillis], on [scheduler]. */
fun tickerFlow(initialDelayMillis: Long, count: Long, scheduler: Scheduler): Observable<Long> =
    RxSource(io.reactivex.Observable.intervalRange(0L, count, initialDelayMillis, 100L, TimeUnit.MILLISECONDS, scheduler))

/** The single result of a request as a source of one value (or its error). */
fun <T : Any> Flow<T>.asFlow(): Observable<T> =
    RxSource(io.reactivex.Observable.create<T> { emitter ->
        val subscription = subscribeBy(
            onError = { error -> emitter.tryOnError(error) },
            onSuccess = { value -> emitter.onNext(value); emitter.onComplete() }
        )
        emitter.setCancellable { subscription.dispose() }
    })

/** The request's result mapped by [transform]. */
fun <T, R> Flow<T>.mapResponse(transform: (T) -> R): Flow<R> =
    TransformedSingle<T, R>(this, Function1<T, R> { value -> @Suppress("UNCHECKED_CAST") transform(value as T) })
