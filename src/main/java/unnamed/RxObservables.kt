package unnamed

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The RxJava 2 stream helpers the Kotlin screens call on io.reactivex.Observable (the project's own
 * stream types have theirs in ObservableOps/FlowKt).
 */

/** Each value mapped by [transform]; values it maps to null are dropped, the order is kept. */
fun <T, R : Any> Observable<T>.mapNotNull(transform: (T) -> R?): Observable<R> =
    concatMapMaybe { value -> transform(value)?.let { Maybe.just(it) } ?: Maybe.empty() }

/** The first value of each window of [millis] ms, later ones in the window are dropped. */
fun <T> Observable<T>.throttleFirstMillis(millis: Long): Observable<T> =
    throttleFirst(millis, TimeUnit.MILLISECONDS, Schedulers.computation())

/** Only values not seen before on this subscription pass. */
fun <T> Observable<T>.distinctValues(): Observable<T> = distinct()

/** A value passes only when its [key] differs from the previous value's key. */
fun <T, K> Observable<T>.distinctBy(key: (T) -> K): Observable<T> = distinctUntilChanged { value: T -> key(value) }

/** Subscribes with [onNext]; an error ends the stream and is logged instead of being thrown. */
fun <T> Observable<T>.safeSubscribe(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { Analytics.logError(it) })

/** The values of all [sources] as they come. */
fun <T> merge(vararg sources: Observable<out T>): Observable<T> = Observable.mergeArray(*sources)
