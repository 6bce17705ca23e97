package unnamed;

import android.os.SystemClock;

/**
 * Helpers of the reactive layer: subscribing with callbacks, time operators, error reporting and
 * running tasks on a scheduler's timer. The forms that end in an int mask (and an unused marker)
 * are the default-argument forms: a set bit takes the default of that argument.
 */
public class Rx {
    protected Rx() {
    }

    /** Where errors go that nobody handles; prints them unless replaced. */
    public static volatile Function1 uncaughtErrorHandler = error -> {
        ((Throwable) error).printStackTrace();
        return kotlin.Unit.INSTANCE;
    };

    // region subscribing

    public static <T> Disposable subscribe(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                           Function1 onError, Function0 onComplete, Function1 onNext) {
        LambdaObserver<T> observer = new LambdaObserver<>(onSubscribe, onError, onComplete, onNext);
        subscribe(source, observer);
        return observer;
    }

    public static <T> Disposable subscribe(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                           Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        if ((mask & 1) != 0) threadLocal = false;
        if ((mask & 2) != 0) onSubscribe = null;
        if ((mask & 4) != 0) onError = null;
        if ((mask & 8) != 0) onComplete = null;
        if ((mask & 16) != 0) onNext = null;
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext);
    }

    public static <T> Disposable subscribe(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                           Function1 onError, Function0 onComplete, Function1 onNext, int mask, Object marker) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    /** Subscribes an observer of any kind to a source of any kind. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void subscribe(Publisher source, Observer2 observer) {
        source.subscribe(observer);
    }

    /** Other name of subscribe (SafeActionSubscriber). */
    public static void subscribeWith(Publisher source, Observer2 observer) {
        subscribe(source, observer);
    }

    @SuppressWarnings("unchecked")
    public static <T> void subscribe(SubscribableSource<? extends T> source, SubscriptionHolder<? super T> observer) {
        ((SubscribableSource<T>) source).subscribe((SubscriptionHolder<T>) observer);
    }

    public static <T> Disposable subscribeBy(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                             Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable subscribeBy(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                             Function1 onError, Function0 onComplete, Function1 onNext, int mask, Object marker) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable subscribeTo(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                             Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable subscribeTo(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                             Function1 onError, Function0 onComplete, Function1 onNext, int mask, Object marker) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable subscribeWith(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                               Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable subscribeWithDefaults(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                                       Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable observe(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                         Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable subscribeAll(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                              Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable collect(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                         Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable subscribeWithHandlers(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                                       Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    public static <T> Disposable subscribeStream(SubscribableSource<? extends T> source, boolean threadLocal, Function1 onSubscribe,
                                                 Function1 onError, Function0 onComplete, Function1 onNext, int mask) {
        return subscribe(source, threadLocal, onSubscribe, onError, onComplete, onNext, mask);
    }

    // endregion

    // region time operators

    /**
     * Passes a value on only after quietMillis have gone by without a newer one (on the main
     * thread); the completion passes the pending value on first. The app's debounce,
     * TimeoutSource with its DeferredOperation, does the work.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> debounce(final SubscribableSource<? extends T> source, final long quietMillis) {
        ObservableSource<T> upstream = observer -> subscribe(source, observer);
        return new TimeoutSource(upstream, Schedulers.main(), quietMillis);
    }

    /**
     * Passes a value on, then drops the values that come within windowMillis after it.
     */
    public static <T> Observable<T> throttle(final SubscribableSource<? extends T> source, final long windowMillis) {
        return downstream -> subscribe(source, new Relay<T>(downstream, null) {
            private long lastTime;
            private boolean started;

            @Override
            public void onNext(T value) {
                long now = SystemClock.uptimeMillis();
                synchronized (this) {
                    if (started && now - lastTime < windowMillis) {
                        return;
                    }
                    started = true;
                    lastTime = now;
                }
                downstream.onNext(value);
            }
        });
    }

    public static <T> Observable<T> throttleFirst(SubscribableSource<? extends T> source, long windowMillis) {
        return throttle(source, windowMillis);
    }

    /**
     * Passes every value and the completion on delayMillis later, on the main thread; errors at
     * once.
     */
    public static <T> Observable<T> delay(final SubscribableSource<? extends T> source, final long delayMillis) {
        return downstream -> {
            final SourceFactory.Timer timer = Schedulers.main().createTimer();
            subscribe(source, new Relay<T>(downstream, timer) {
                @Override
                public void onNext(final T value) {
                    timer.schedule(delayMillis, () -> {
                        downstream.onNext(value);
                        return kotlin.Unit.INSTANCE;
                    });
                }

                @Override
                public void onComplete() {
                    timer.schedule(delayMillis, () -> {
                        downstream.onComplete();
                        return kotlin.Unit.INSTANCE;
                    });
                }

                @Override
                public void onError(Throwable error) {
                    timer.cancel();
                    super.onError(error);
                }
            });
        };
    }

    /**
     * Passes everything on to the downstream, and stops the timer when the subscription ends.
     */
    abstract static class Relay<T> implements ChannelSink<T> {
        final SubscriptionHolder<? super T> downstream;
        final SourceFactory.Timer timer;

        Relay(SubscriptionHolder<? super T> downstream, SourceFactory.Timer timer) {
            this.downstream = downstream;
            this.timer = timer;
        }

        @Override
        public void onSubscribe(final Startable handle) {
            downstream.onSubscribe((Startable) new Disposable() {
                @Override
                public void dispose() {
                    if (timer != null) {
                        timer.dispose();
                    }
                    handle.start();
                }

                @Override
                public boolean isDisposed() {
                    return handle.isCancelled();
                }
            });
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }

    /**
     * The seed, then each value folded into the previous result by the accumulator; an
     * exception of the accumulator ends the stream with that error.
     */
    public static <T, R> Observable<R> scan(final SubscribableSource<? extends T> source, final R seed, final Function2 accumulator) {
        // The app's scan, SupplierSource, does the work.
        return downstream -> new SupplierSource(source, () -> seed, accumulator).subscribe(downstream);
    }

    /**
     * The values of source whose key (by keySelector) differs from the previous value's key; each
     * is handed to onChange before it passes on. MapViewModel follows the settings' project so.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> combine(final Function1 keySelector, final SubscribableSource<? extends T> source, final Function1 onChange) {
        return downstream -> subscribe(source, new Relay<T>(downstream, null) {
            private Object lastKey;
            private boolean started;

            @Override
            public void onNext(T value) {
                Object key = keySelector.invoke(value);
                synchronized (this) {
                    if (started && java.util.Objects.equals(key, lastKey)) {
                        return;
                    }
                    started = true;
                    lastKey = key;
                }
                onChange.invoke(value);
                downstream.onNext(value);
            }
        });
    }

    /** A scan whose seed the factory makes anew for each subscriber (seeds may be mutable). */
    @SuppressWarnings("unchecked")
    public static <T, R> Observable<R> combineWith(SubscribableSource<? extends T> source, Function0<R> seedFactory, Function2 accumulator) {
        return downstream -> scan(source, (R) seedFactory.invoke(), accumulator).subscribe(downstream);
    }

    // endregion

    // region views

    /** The resource id at index of the array; throws where the attribute is not set. */
    public static int requireResourceId(android.content.res.TypedArray array, int index) {
        return androidx.core.content.res.TypedArrayKt.getResourceIdOrThrow(array, index);
    }

    /** A view without a background (null) has nothing to tint. */
    public static void tint(android.graphics.drawable.Drawable drawable, int color) {
        if (drawable == null) {
            return;
        }
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color);
    }

    public static void tintDrawable(android.graphics.drawable.Drawable drawable, int color) {
        tint(drawable, color);
    }

    public static void setDrawableTint(android.graphics.drawable.Drawable drawable, int color) {
        tint(drawable, color);
    }

    public static void setImageTintList(android.widget.ImageView view, android.content.res.ColorStateList tint) {
        androidx.core.widget.ImageViewCompat.setImageTintList(view, tint);
    }

    public static android.content.res.ColorStateList getImageTintList(android.widget.ImageView view) {
        return androidx.core.widget.ImageViewCompat.getImageTintList(view);
    }

    // endregion

    // region errors

    /**
     * Gives the error to the handler; without one, or when the handler itself throws, the errors
     * go to uncaughtErrorHandler.
     */
    public static void handleError(Throwable error, Function1 handler) {
        if (handler != null) {
            try {
                handler.invoke(error);
                return;
            } catch (Throwable thrown) {
                uncaughtErrorHandler.invoke(error);
                uncaughtErrorHandler.invoke(thrown);
                return;
            }
        }
        uncaughtErrorHandler.invoke(error);
    }

    public static void handleError(Throwable error, Function1 handler, int mask, Object marker) {
        handleError(error, (mask & 2) != 0 ? null : handler);
    }

    public static void handleError(Throwable error, Function1 handler, int mask) {
        handleError(error, (mask & 2) != 0 ? null : handler);
    }

    /** Other name of handleError (MappedFlow). */
    public static void fail(Throwable error, Function1 handler) {
        handleError(error, handler);
    }

    public static void reportError(Throwable error, Function1 handler) {
        handleError(error, handler);
    }

    public static void reportError(Throwable error, Function1 handler, int mask) {
        handleError(error, handler, mask);
    }

    public static void handleFailure(Throwable error, Function1 handler) {
        handleError(error, handler);
    }

    public static void invokeErrorHandler(Throwable error, Function1 handler) {
        handleError(error, handler);
    }

    public static void reportUnhandled(Throwable error, Function1 handler, int mask) {
        handleError(error, handler, mask);
    }

    // endregion

    // region timers

    public static void schedule(SourceFactory.TimerTask2 timer, long delayMillis, Function0 task, int mask, Object marker) {
        timer.schedule((mask & 1) != 0 ? 0L : delayMillis, task);
    }

    public static void scheduleDirect(SourceFactory.TimerTask2 timer, long delayMillis, Function0 task, int mask, Object marker) {
        schedule(timer, delayMillis, task, mask, marker);
    }

    public static void runLater(SourceFactory.TimerTask2 timer, long delayMillis, Function0 task, int mask, Object marker) {
        schedule(timer, delayMillis, task, mask, marker);
    }

    public static void runAfter(SourceFactory.TimerTask2 timer, long delayMillis, Function0 task, int mask, Object marker) {
        schedule(timer, delayMillis, task, mask, marker);
    }

    // endregion

    // region subscribing in a scope (SubscriptionScope, ObservableJobRegistry)

    /** Subscribes callbacks to a source of any kind (a Flow, an Observable...); the observer is the handle. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Startable subscribeAsync(Publisher source, boolean threadLocal, Function1 onSubscribe,
                                               Function1 onError, Function1 onNext) {
        LambdaObserver<T> observer = new LambdaObserver<>(onSubscribe, onError, null, onNext);
        source.subscribe(observer);
        return observer;
    }

    /** Subscribes to a source that only completes or fails. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Startable subscribeWithContext(Publisher source, boolean threadLocal, Function1 onSubscribe,
                                                 Function1 onError, Function0 onComplete) {
        LambdaObserver<Object> observer = new LambdaObserver<>(onSubscribe, onError, onComplete, null);
        source.subscribe(observer);
        return observer;
    }

    /** A scope's subscribe in its default-argument form (mask bits: 1 threadLocal, 2 onSubscribe, 4 onError, 8 onNext). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Startable subscribeWith(SubscriptionScope scope, Publisher source, boolean threadLocal,
                                              Function1 onSubscribe, Function1 onError, Function1 onNext, int mask, Object marker) {
        if ((mask & 1) != 0) threadLocal = false;
        if ((mask & 2) != 0) onSubscribe = null;
        if ((mask & 4) != 0) onError = null;
        if ((mask & 8) != 0) onNext = null;
        Flow<T> flow = source instanceof Flow ? (Flow<T>) source : observer -> source.subscribe(observer);
        return scope.subscribe(flow, threadLocal, onSubscribe, onError, onNext);
    }

    // endregion

    /**
     * The values of the sources one after another: each is subscribed when the one before has
     * completed; an error ends the whole (FlowKt.startWith).
     */
    @SafeVarargs
    public static <T> Observable<T> concat(final SubscribableSource<? extends T>... sources) {
        return downstream -> {
            final SafeDelegatingObserver emitter = new SafeDelegatingObserver(Observables.sink(downstream));
            downstream.onSubscribe((Startable) emitter);
            final java.util.concurrent.atomic.AtomicInteger wip = new java.util.concurrent.atomic.AtomicInteger();
            new ChannelSink<T>() {
                private int index;

                void next() {
                    // Sources that complete at once are taken in this loop, not by recursion.
                    if (wip.getAndIncrement() != 0) {
                        return;
                    }
                    do {
                        if (emitter.isCancelled()) {
                            return;
                        }
                        if (index == sources.length) {
                            emitter.onComplete();
                            return;
                        }
                        subscribe(sources[index++], this);
                    } while (wip.decrementAndGet() != 0);
                }

                @Override
                public void onSubscribe(Startable handle) {
                    emitter.onSubscribe(handle);
                }

                @Override
                public void onNext(T value) {
                    emitter.onNext(value);
                }

                @Override
                public void onError(Throwable error) {
                    emitter.onError(error);
                }

                @Override
                public void onComplete() {
                    next();
                }
            }.next();
        };
    }

    /** Whether the subject still takes values (DelegatingSubscriber3 feeds it only then). */
    public static boolean isSubscribable(Observable2<?> subject) {
        return subject.isActive();
    }

    // shell: a completing operation followed by a stream.
    /** Other name of AsyncUtils.andThen (AndThenSource), as the presenters call it. */
    public static <T> Observable<T> andThen(Publisher completable, SubscribableSource<? extends T> next) {
        return new AndThenSource<>(completable, next);
    }

    /**
     * Subscribes to a completion source of any kind with the given callbacks (null: none; errors
     * then go to uncaughtErrorHandler) and gives the subscription as a Startable to own. Bits 1, 2,
     * 4 and 8 of the mask select the defaults of threadLocal, onSubscribe, onError and onComplete.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Disposable toStartable$default(Publisher source, boolean threadLocal, Function1 onSubscribe,
                                                 Function1 onError, Function0 onComplete, int mask) {
        if ((mask & 2) != 0) onSubscribe = null;
        if ((mask & 4) != 0) onError = null;
        if ((mask & 8) != 0) onComplete = null;
        LambdaObserver<Object> observer = new LambdaObserver<>(onSubscribe, onError, onComplete, null);
        subscribeSafely(source, observer);
        return observer;
    }

    /** Subscribes any observer to any source; when subscribe throws, the observer gets a handle and the error. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void subscribeSafely(Publisher source, Observer2 observer) {
        try {
            source.subscribe(observer);
        } catch (Throwable e) {
            observer.onSubscribe((Startable) Disposables.flag());
            ((ErrorSink) observer).onError(e);
        }
    }
}
