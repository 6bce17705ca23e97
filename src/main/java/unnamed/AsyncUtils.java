package unnamed;

/**
 * Other name of Rx, with the further names some callers use.
 */
public class AsyncUtils extends Rx {
    protected AsyncUtils() {
    }

    public static <T> Disposable onEach(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                        Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static void subscribeNext(Flow<?> source, Observer2 observer) {
        source.subscribe(observer);
    }

    public static <T> Disposable subscribeNext(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                               Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static void handleErrorDefault(Throwable error, Function1 handler, int mask) {
        handleError(error, handler, mask);
    }

    public static void handleSubscribeError(Throwable error, Function1 handler) {
        handleError(error, handler);
    }

    public static void forward(Throwable error, Function1 handler) {
        handleError(error, handler);
    }

    public static void submit(SourceFactory.TimerTask2 timer, long delayMillis, Function0 task, int mask, Object marker) {
        schedule(timer, delayMillis, task, mask, marker);
    }

    public static void submitWithDefaults(SourceFactory.TimerTask2 timer, long delayMillis, Function0 task, int mask, Object marker) {
        schedule(timer, delayMillis, task, mask, marker);
    }

    public static void postDelayed(SourceFactory.TimerTask2 timer, long delayMillis, Function0 task, int mask, Object marker) {
        schedule(timer, delayMillis, task, mask, marker);
    }

    /**
     * Subscribes; when subscribe itself throws, the observer gets a handle and then that error.
     */
    public static <T> void subscribeSafely(SubscribableSource<? extends T> source, SubscriptionHolder<? super T> observer) {
        try {
            subscribe(source, observer);
        } catch (Throwable e) {
            observer.onSubscribe((Startable) Disposables.flag());
            observer.onError(e);
        }
    }

    public static <T> void subscribeSafe(SubscribableSource<? extends T> source, SubscriptionHolder<? super T> observer) {
        subscribeSafely(source, observer);
    }

    /** Subscribes the observer to the source again (a retry's next attempt). */
    public static <T> void resubscribe(SubscribableSource<? extends T> source, SubscriptionHolder<? super T> observer) {
        subscribeSafely(source, observer);
    }

    /** Gives the error to the handler (Rx.reportError). */
    public static void reportError(Throwable error, Function1 handler) {
        Rx.reportError(error, handler);
    }

    /** The same for a one-result observer (CollectingOperator's). */
    public static void subscribeSafe(Publisher source, Observer2 observer) {
        subscribeSafely(source, observer);
    }

    /** Takes the handle out of the composite without disposing it. */
    public static boolean removeFromComposite(CompositeDisposable composite, Startable handle) {
        return CompositeDisposable.removeChild(composite, handle, false, 0, null);
    }

    /**
     * The values of next, subscribed once the completable has completed (see AndThenSource). The
     * raw Publisher gives it Rx.andThen's signature, which it hides.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> andThen(Publisher completable, SubscribableSource<? extends T> next) {
        return new AndThenSource<>(completable, next);
    }

    /**
     * The completable, subscribed to on scheduler, as a stream that passes no values and ends as
     * it ends (see DispatchedOperation, AndThenSource).
     */
    public static <T> Observable<T> toObservable(Publisher completable, SourceFactory scheduler) {
        return andThen(new DispatchedOperation(completable, scheduler), EmptySource.INSTANCE);
    }

    /** The latest values of the two sources combined by combiner (see CombineLatest2). */
    public static <A, B, R> Observable<R> combine(SubscribableSource<? extends A> first, SubscribableSource<? extends B> second, Function2 combiner) {
        return new CombineLatest2<>(first, second, combiner);
    }

    /**
     * Subscribes to a source that only completes or fails, in the default-argument form (mask bits:
     * 1 threadLocal, 2 onSubscribe, 4 onError, 8 onComplete); without an onError the error is
     * dropped, not reported.
     */
    public static Startable subscribeSilently(Publisher source, boolean threadLocal, Function1 onSubscribe,
                                              Function1 onError, Function0 onComplete, int mask) {
        if ((mask & 1) != 0) threadLocal = false;
        if ((mask & 2) != 0) onSubscribe = null;
        if ((mask & 4) != 0) onError = null;
        if ((mask & 8) != 0) onComplete = null;
        final Function1 subscribed = onSubscribe;
        final Function1 failed = onError;
        final Function0 completed = onComplete;
        // A Connection, as the completables' operators (WrappedObserver) take their observer.
        final class SilentObserver implements Connection, Disposable {
            private volatile boolean disposed;
            private Startable upstream;

            @Override
            public void onSubscribe(Startable handle) {
                upstream = handle;
                if (disposed) {
                    handle.start();
                } else if (subscribed != null) {
                    subscribed.invoke(this);
                }
            }

            @Override
            public void onComplete() {
                if (!disposed && completed != null) {
                    completed.invoke();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!disposed && failed != null) {
                    failed.invoke(error);
                }
            }

            @Override
            public void dispose() {
                if (!disposed) {
                    disposed = true;
                    if (upstream != null) {
                        upstream.start();
                    }
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        }
        SilentObserver observer = new SilentObserver();
        source.subscribe(observer);
        return observer;
    }

    /** 0, 1, 2, ...: the first value after initialDelayMillis, then one each periodMillis. */
    public static Observable<Long> interval(long initialDelayMillis, long periodMillis, SourceFactory scheduler) {
        return new TickSource(initialDelayMillis, periodMillis, scheduler);
    }

    /** Pairs the values of two streams in turn (first with first, ...) through the combiner. */
    public static <A, B, R> Observable<R> zip(SubscribableSource<? extends A> first, SubscribableSource<? extends B> second,
            io.reactivex.functions.BiFunction<? super A, ? super B, ? extends R> combiner) {
        return new RxSource<>(io.reactivex.Observable.zip(RxInteropKt.toRxObservable(first), RxInteropKt.toRxObservable(second), combiner));
    }
}
