package unnamed

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

// The stream operators the change-price feature names, on the app's streams through RxJava 2
// (RxInterop), beside the ones of OrderDetailsFlows.kt.

/** The values of the sources that [transform] makes of each value, merged. */
fun <T, R> SubscribableSource<out T>.flatMap(transform: (T) -> SubscribableSource<out R>): Observable<R> =
    RxSource(toRxObservable().flatMap { transform(it).toRxObservable() })

/** Each value reported to analytics under [tag] before it passes (mapFlowWithTag). */
fun <T> SubscribableSource<out T>.withTag(tag: String): Observable<T> =
    mapFlowWithTag(RxSource(toRxObservable()), tag, null, 2)

/** The values delivered on [scheduler]. */
fun <T> SubscribableSource<out T>.observeOn(scheduler: Scheduler): Observable<T> = receiveOn(scheduler)

/** The main thread, where the stores reduce. */
fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()

/** Subscribes [onNext] to the values (collectInSub). */
fun <T> SubscribableSource<out T>.listen(onNext: (T) -> Unit): Disposable = collectInSub(onNext)

/**
 * A store of [initialState] reduced on the main thread by [reducer] with each of [actionsSource]'s
 * values, which may come on any thread (a debounced input comes on the timer's): one that comes on
 * the main thread is reduced at once, another is posted to it, in the order they came.
 */
@Suppress("UNCHECKED_CAST")
fun <S, E> reducerStore(initialState: S, reducer: (S, E) -> S, actionsSource: SubscribableSource<out E>): ReducerStore<S, E> =
    ReducerStore(initialState, Function2<S, E, S> { state, effect -> reducer(state as S, effect as E) },
        RxSource(actionsSource.toRxObservable().concatMap { effect ->
            val one = io.reactivex.Observable.just(effect)
            if (Looper.myLooper() == Looper.getMainLooper()) one else one.observeOn(mainScheduler())
        }))
