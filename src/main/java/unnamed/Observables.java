package unnamed;

/**
 * Operators over streams: merging, a first value, sharing one subscription, recovering from
 * errors.
 */
public class Observables {
    protected Observables() {
    }

    @SafeVarargs
    public static <T> Observable<T> mergeArray(SubscribableSource<? extends T>... sources) {
        return new MergedSource<>(sources);
    }

    @SafeVarargs
    public static <T> Observable<T> merge(SubscribableSource<? extends T>... sources) {
        return new MergedSource<>(sources);
    }

    public static <T, R> Observable<R> map(SubscribableSource<? extends T> source, Function1 mapper) {
        return new MapSource<>(source, mapper);
    }

    public static <T, R> Observable<R> mapEvents(SubscribableSource<? extends T> source, Function1<? super T, ? extends R> mapper) {
        return new MapSource<>(source, mapper);
    }

    /** The value first, then the values of the source. */
    public static <T> Observable<T> startWith(final SubscribableSource<? extends T> source, final T first) {
        return downstream -> {
            final Disposable handle = Disposables.flag();
            final CompositeDisposable all = new CompositeDisposable();
            all.addChild(handle);
            downstream.onSubscribe((Startable) all);
            if (all.isCancelled()) {
                return;
            }
            downstream.onNext(first);
            if (all.isCancelled()) {
                return;
            }
            Rx.subscribe(source, new Forward<T>(downstream) {
                @Override
                public void onSubscribe(Startable upstream) {
                    all.addChild(upstream);
                }
            });
        };
    }

    /**
     * On an error, the mapper's answer for it: a stream to go on with, or a last value before the
     * completion. An exception of the mapper is passed on instead.
     */
    public static <T> Observable<T> onErrorReturn(final SubscribableSource<? extends T> source, final Function1 mapper) {
        return downstream -> {
            final CompositeDisposable all = new CompositeDisposable();
            downstream.onSubscribe((Startable) all);
            Rx.subscribe(source, new Forward<T>(downstream) {
                @Override
                public void onSubscribe(Startable upstream) {
                    all.addChild(upstream);
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onError(Throwable error) {
                    Object recovery;
                    try {
                        recovery = mapper.invoke(error);
                    } catch (Throwable e) {
                        downstream.onError(e);
                        return;
                    }
                    if (recovery instanceof SubscribableSource) {
                        Rx.subscribe((SubscribableSource<T>) recovery, new Forward<T>(downstream) {
                            @Override
                            public void onSubscribe(Startable upstream) {
                                all.addChild(upstream);
                            }
                        });
                    } else {
                        downstream.onNext((T) recovery);
                        downstream.onComplete();
                    }
                }
            });
        };
    }

    public static <T> Observable<T> catchErrors(SubscribableSource<? extends T> source, Function1 mapper) {
        return onErrorReturn(source, mapper);
    }

    public static <T> Observable<T> onError(SubscribableSource<? extends T> source, Function1 mapper) {
        return onErrorReturn(source, mapper);
    }

    /**
     * One subscription to the source for all subscribers: made with the first, ended when the
     * last one leaves.
     */
    public static <T> Stream<T> share(final SubscribableSource<? extends T> source) {
        return new Stream<T>() {
            private final Object lock = new Object();
            private EventSubjectImpl<T> subject;
            private Startable upstream;
            private int count;

            @Override
            public void subscribe(final SubscriptionHolder<? super T> downstream) {
                final EventSubjectImpl<T> current;
                boolean connect;
                synchronized (lock) {
                    connect = subject == null;
                    if (connect) {
                        subject = new EventSubjectImpl<>();
                    }
                    current = subject;
                    count++;
                }
                current.subscribe(new Forward<T>(downstream) {
                    @Override
                    public void onSubscribe(final Startable handle) {
                        downstream.onSubscribe((Startable) new Disposable() {
                            private boolean disposed;

                            @Override
                            public void dispose() {
                                if (disposed) {
                                    return;
                                }
                                disposed = true;
                                handle.start();
                                leave(current);
                            }

                            @Override
                            public boolean isDisposed() {
                                return disposed;
                            }
                        });
                    }
                });
                if (connect) {
                    Rx.subscribe(source, new Forward<T>(current) {
                        @Override
                        public void onSubscribe(Startable handle) {
                            synchronized (lock) {
                                upstream = handle;
                            }
                        }
                    });
                }
            }

            private void leave(EventSubjectImpl<T> left) {
                Startable toDispose = null;
                synchronized (lock) {
                    if (subject == left && --count == 0) {
                        toDispose = upstream;
                        upstream = null;
                        subject = null;
                    }
                }
                if (toDispose != null) {
                    toDispose.start();
                }
            }
        };
    }

    public static <T> Observable<T> shareFlow(SubscribableSource<? extends T> source) {
        return share(source);
    }

    /**
     * The downstream as a ChannelSink, the observer that the first commit's operators take: itself
     * where it is one, else one that passes its events on.
     */
    @SuppressWarnings("unchecked")
    public static <T> ChannelSink<T> sink(final SubscriptionHolder<? super T> downstream) {
        if (downstream instanceof ChannelSink) {
            return (ChannelSink<T>) downstream;
        }
        return new Forward<T>(downstream) {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }
        };
    }

    /** Passes all events on to the downstream; subclasses change what they need. */
    abstract static class Forward<T> implements ChannelSink<T> {
        final SubscriptionHolder<? super T> downstream;

        Forward(SubscriptionHolder<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public abstract void onSubscribe(Startable handle);

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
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
}
